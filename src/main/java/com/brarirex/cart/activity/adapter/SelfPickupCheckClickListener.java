/*
 * Checkbox click for SelfPickupAdapter: forces the box checked, so tapping a checked box cannot
 * clear it. It then sets the select flag only at this position, clears every other flag, and
 * notifies the adapter to redraw all rows.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

final class SelfPickupCheckClickListener implements View.OnClickListener {
	private final SelfPickupAdapter adapter;
	private final CheckBox checkBox;
	private final int position;

	SelfPickupCheckClickListener(SelfPickupAdapter adapter, CheckBox checkBox,
			int position) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.position = position;
	}

	public void onClick(View v) {
		checkBox.setChecked(true);
		for (int i = 0; i < adapter.pickups.size(); i++) {
			if (i == position) {
				adapter.pickups.get(i).setSelect(true);
			} else {
				adapter.pickups.get(i).setSelect(false);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
