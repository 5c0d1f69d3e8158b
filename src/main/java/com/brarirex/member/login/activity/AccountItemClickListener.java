/*
 * Fills the login form from a tapped row of the saved-account dropdown. It reads that row from the
 * activity's visiblePersons list, copies the name into the account field, and copies the password
 * only for remembered accounts. It then keeps the remember toggle and rememberFlag in step, hides
 * the list and resets the flag the text watcher checks.
 */
package com.brarirex.member.login.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.bean.Person;
import com.brarirex.util.CommonUtils;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final LoginActivity activity;
	AccountItemClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes visiblePersons, so the adapter must show that list in the same order.
		Person person = activity.visiblePersons.get(position);
		activity.etAccount.setText(person.getName());
		// Only a value of exactly 1 counts as remembered; any other value clears the password and
		// unchecks the toggle.
		if (person.getIsRemember() == 1) {
			activity.etPassword.setText(person.getPwd());
			activity.rememberToggle.setChecked(true);
			activity.rememberFlag = 1;
		} else {
			activity.rememberFlag = 0;
			activity.etPassword.setText("");
			activity.rememberToggle.setChecked(false);
		}

		CommonUtils.hideView(activity.personListView);
		activity.btnPopup.setSelected(false);
		// While this is false, the watcher's next onTextChanged skips filtering once and then sets
		// it back to true.
		activity.ignoreNextChange = false;

	}
}
