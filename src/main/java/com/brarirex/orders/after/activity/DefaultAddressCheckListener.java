/*
 * Guards the default-address toggle on ReturnAddNewAddressActivity: when defaultFlag is "Y" or
 * isDefault is set, the toggle is forced back on, and only otherwise is the new state recorded in
 * defaultChecked.
 */
package com.brarirex.orders.after.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

class DefaultAddressCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ReturnAddNewAddressActivity activity;

	DefaultAddressCheckListener(ReturnAddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ("Y".equals(activity.defaultFlag)) {
			Toast.makeText(activity, "请先设置其他地址为默认地址",
					Toast.LENGTH_SHORT).show();
			activity.defaultToggle.setChecked(true);
		} else {
			if (activity.isDefault) {
				activity.defaultToggle.setChecked(true);
			} else {
				activity.defaultChecked = isChecked;
			}
		}
	}

}
