/*
 * Narrows the saved accounts to those whose names start with the typed text and shows them in the
 * dropdown list. Matches gather in matchedPersons and are copied into visiblePersons, the list the
 * adapter and item click listener read. Filtering runs only while ignoreNextChange is true, and
 * every call ends by setting that flag to true.
 */
package com.brarirex.member.login.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.brarirex.util.CommonUtils;

class AccountTextWatcher implements TextWatcher {
	final LoginActivity activity;
	AccountTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// matchedPersons is cleared on every call, including calls that skip filtering.
		activity.matchedPersons.clear();
		if (activity.ignoreNextChange) {
			if (!TextUtils.isEmpty(s.toString())) {

				if (activity.savedPersons != null && activity.savedPersons.size() > 0) {
					for (int num = 0; num < activity.savedPersons.size(); num++) {
						// The prefix test is case-sensitive: typing "ab" matches "abc" but not
						// "Abc".
						if (activity.savedPersons.get(num).getName().startsWith(s.toString())) {
							activity.matchedPersons.add(activity.savedPersons.get(num));
						}
					}

					// When no account was ever saved, this block is skipped and the list keeps its
					// old rows.
					activity.visiblePersons.clear();
					if (activity.matchedPersons.size() > 0) {
						activity.btnPopup.setSelected(true);
						activity.visiblePersons.addAll(activity.matchedPersons);

						// When count is 1, one character was just entered and CommonUtils.showView
						// is used; when a longer run is inserted, such as a paste, the view is
						// made visible directly.
						if (count == 1) {
							CommonUtils.showView(activity.personListView);
						} else {
							activity.personListView.setVisibility(View.VISIBLE);
						}
					} else {
						activity.btnPopup.setSelected(false);
						CommonUtils.hideView(activity.personListView);
					}

					activity.accountAdapter.notifyDataSetChanged();

				}
			} else {
				// Empty text empties the list but leaves the popup button state and list
				// visibility as they were.
				activity.visiblePersons.clear();
				activity.accountAdapter.notifyDataSetChanged();
			}
		}
		activity.ignoreNextChange = true;

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
