/*
 * Empties the given EditText when its clear icon is tapped. The resulting text change lets
 * ClearIconWatcher hide the icon.
 */
package com.brarirex.member.address.activity;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {
	final AddNewAddressActivity activity;
	final EditText editText;

	ClearTextClickListener(AddNewAddressActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(View arg0) {
		editText.getText().clear();
	}

}
