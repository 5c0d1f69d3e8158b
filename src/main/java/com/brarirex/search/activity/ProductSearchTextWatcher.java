/*
 * Drives the product list screen's suggestions from the search box. While firstSearch is set,
 * every change is ignored. Otherwise trimmed text that is not blank requests suggestions, and
 * blank text switches to the history view. onTextChanged and afterTextChanged both apply this, so
 * one edit triggers it twice.
 */
package com.brarirex.search.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ProductSearchTextWatcher implements TextWatcher {

	final SearchProductListActivity activity;

	ProductSearchTextWatcher(SearchProductListActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Returning early leaves the current view unchanged for as long as firstSearch stays true.
		if (activity.firstSearch) {
			return;
		}
		// A string of only spaces trims to length 0 and counts as blank.
		if (s.toString() != null && s.toString().trim().length() > 0) {
			activity.requestSuggestions(s.toString().trim());
		} else {
			activity.showHistoryView();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity.firstSearch) {
			return;
		}
		if (s.toString() != null && s.toString().trim().length() > 0) {
			activity.requestSuggestions(s.toString().trim());
		} else {
			activity.showHistoryView();
		}

	}

}
