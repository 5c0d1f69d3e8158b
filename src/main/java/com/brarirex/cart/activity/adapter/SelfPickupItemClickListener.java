/*
 * Row-body click for SelfPickupAdapter with the same effect as tapping the checkbox: checks this
 * row's box, moves the single select flag to this position, and notifies the adapter so every
 * checkbox is redrawn.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

final class SelfPickupItemClickListener implements View.OnClickListener {
	private final SelfPickupAdapter adapter;
	private final CheckBox checkBox;
	private final int position;

	SelfPickupItemClickListener(SelfPickupAdapter adapter, CheckBox checkBox,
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
