/*
 * Opens the quantity dialog for the SKU whose position was captured when the row was bound,
 * passing the tapped view, which must be a TextView.
 */
package com.brarirex.adapter;

import android.view.View;
import android.widget.TextView;

class EditNumClickListener implements View.OnClickListener {
	final PurchaseSkuAdapter adapter;
	final int position;

	EditNumClickListener(PurchaseSkuAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		TextView tv =(TextView) v;
		adapter.showNumDialog(tv, position);
	}

}
