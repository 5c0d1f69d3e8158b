/*
 * Keeps a single payment mode checked. It copies the box's new state to the tapped mode, clears
 * every other mode, reports the tapped mode and redraws.
 */
package com.brarirex.adapter;

import android.view.View;
import android.widget.CheckBox;

class PayModeCheckListener implements View.OnClickListener {
	final int position;
	final PayModeAdapter adapter;

	PayModeCheckListener(PayModeAdapter adapter, int position) {
		this.position = position;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		boolean checked = ((CheckBox) v).isChecked();
		for (int i = 0; i < adapter.payModes.size(); i++) {
			if (position == i) {
				adapter.payModes.get(i).setPayModeTag(checked);
			} else {
				adapter.payModes.get(i).setPayModeTag(false);
			}
		}
		// This runs even when the click unchecked the box, so the receiver should read the mode's
		// flag.
		adapter.listener.setValue(adapter.payModes.get(position));
		adapter.notifyDataSetChanged();
	}

}
