/*
 * Shows the clear button next to the phone field on any edit, and hides it after an edit that
 * leaves phoneEdit empty, so it is visible only while the field holds text.
 */
package com.brarirex.orders.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PayPwdTextWatcher implements TextWatcher {
	final SettingPayPwdActivity activity;

	PayPwdTextWatcher(SettingPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.clearPhoneButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phoneNum = activity.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phoneNum))
			activity.clearPhoneButton.setVisibility(View.GONE);
	}
}
