/*
 * Click listener bound to one child of AdapterLinearLayout; it forwards that child's item and
 * position to the layout's current listener and does nothing if none is set.
 */
package com.brarirex.view.function;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
	ItemClickHandler(AdapterLinearLayout parent, Object object, int position) {
		owner = parent;
		item = object;
		this.position = position;
	}

	public void onClick(View view) {
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemClick(view, item, position);
		}
	}

	final AdapterLinearLayout owner;
	final Object item;
	final int position;

}
