/*
 * Keeps the new search screen's list in step with the search box. Text that is not blank, once
 * trimmed, requests suggestions, and blank text shows the history again. onTextChanged and
 * afterTextChanged run the same branch, so each edit reaches the activity twice.
 */
package com.brarirex.search.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NewSearchTextWatcher implements TextWatcher {

	final SearchingNewActivity activity;

	NewSearchTextWatcher(SearchingNewActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A string of only spaces trims to length 0 and counts as blank.
		if (s.toString() != null && s.toString().trim().length() > 0) {
			activity.requestSearchSuggest(s.toString().trim());
		} else {
			activity.refreshHistory();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString() != null && s.toString().trim().length() > 0) {
			activity.requestSearchSuggest(s.toString().trim());
		} else {
			activity.refreshHistory();
		}

	}

}
