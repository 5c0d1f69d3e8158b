/*
 * Shows a clear icon beside an address input as soon as its text changes, and hides it again once
 * the field is empty. It works with ClearTextClickListener, which empties the field.
 */
package com.brarirex.member.address.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ClearIconWatcher implements TextWatcher {
	final AddNewAddressActivity activity;
	final ImageView clearIcon;
	final EditText editText;

	ClearIconWatcher(AddNewAddressActivity activity,
			ImageView clearIcon, EditText editText) {
		this.activity = activity;
		this.clearIcon = clearIcon;
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Shown on every change, deletions included. afterTextChanged then hides it if the change
		// left the field empty.
		clearIcon.setVisibility(View.VISIBLE);

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (TextUtils.isEmpty(editText.getText().toString())) {
			// INVISIBLE keeps the icon's layout space, so the field does not shift when the icon
			// reappears.
			clearIcon.setVisibility(View.INVISIBLE);
		}
	}
}
