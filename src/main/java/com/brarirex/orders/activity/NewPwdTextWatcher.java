/*
 * Toggles the clear icon beside the new-password field: any edit shows it, and afterTextChanged
 * hides it again when the field ends up empty, so it is visible only while there is text.
 */
package com.brarirex.orders.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class NewPwdTextWatcher implements TextWatcher {
	final SettingNewPwdActivity activity;

	NewPwdTextWatcher(SettingNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.clearImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phoneNum = activity.newPwdEdit.getText().toString();
		if (TextUtils.isEmpty(phoneNum))
			activity.clearImage.setVisibility(View.GONE);
	}
}
