/*
 * Guards the default-address toggle on the add or edit screen. If the address is already the
 * default ("Y"), or the screen was opened with isDefaultFromIntent set, the toggle is forced back
 * to checked. Otherwise the user's choice is stored in defaultChecked.
 */
package com.brarirex.member.address.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

class DefaultCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AddNewAddressActivity activity;

	DefaultCheckedListener(AddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ("Y".equals(activity.isDefault)) {
			// The toast asks the user to make another address the default first; a default address
			// cannot be unset from here.
			Toast.makeText(activity, "请先设置其他地址为默认地址", Toast.LENGTH_SHORT).show();
			activity.defaultToggle.setChecked(true);
		} else {
			if (activity.isDefaultFromIntent) {
				activity.defaultToggle.setChecked(true);
			} else {
				activity.defaultChecked = isChecked;
			}

		}
	}
}
