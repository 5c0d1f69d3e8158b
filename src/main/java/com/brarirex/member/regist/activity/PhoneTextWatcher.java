/*
 * Keeps the clear button's visibility in step with the phone input: any edit shows it, and an edit
 * that leaves the field empty hides it again.
 */
package com.brarirex.member.regist.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {

	final PhoneVerifyActivity activity;

	PhoneTextWatcher(PhoneVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after onTextChanged, so deleting the last character first shows the button and then
		// hides it here; it reads the field itself rather than s.
		if (TextUtils.isEmpty(activity.phoneInput.getText().toString())) {
			activity.clearButton.setVisibility(View.GONE);
		}
	}
}
