/*
 * Makes the clicked delivery mode the only one whose pay-mode tag is true and hands that bean to
 * the adapter's selection callback. It then redraws the list so the checkboxes follow the tags.
 */
package com.brarirex.adapter;

import android.view.View;

class DeliveryModeClickListener implements View.OnClickListener {

	final DeliveryModeAdapter adapter;
	final int position;

	DeliveryModeClickListener(DeliveryModeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.modes.size(); i++) {
			if (position == i) {
				adapter.modes.get(i).setPayModeTag(true);
			} else {
				adapter.modes.get(i).setPayModeTag(false);
			}
		}
		adapter.selectionListener.setValue(adapter.modes.get(position));
		adapter.notifyDataSetChanged();
	}
}
