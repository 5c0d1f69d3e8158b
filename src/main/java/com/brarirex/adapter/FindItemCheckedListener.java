/*
 * Toggle listener that FindItemAdapter creates on each bind; every checked change is logged and
 * stored in the FindItem it was built with.
 */
package com.brarirex.adapter;

import android.widget.CompoundButton;

import com.brarirex.bean.FindItem;

class FindItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final FindItemAdapter adapter;
	final FindItem item;

	FindItemCheckedListener(FindItemAdapter adapter, FindItem item) {
		this.adapter = adapter;
		this.item = item;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		System.out.println("isChecked:"+isChecked);
		item.setSwitchState(isChecked);
	}
}
