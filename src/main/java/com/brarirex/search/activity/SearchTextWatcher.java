/*
 * Switches the business list screen between suggestions and history as the text changes. Non-blank
 * text, passed on untrimmed, goes to requestRelatedWords, and blank text shows history. Both
 * onTextChanged and afterTextChanged do this, so each edit triggers it twice.
 */
package com.brarirex.search.activity;

import android.text.Editable;
import android.text.TextWatcher;

//文字变更监听
class SearchTextWatcher implements TextWatcher {

	final SearchingBussinessListActivity activity;

	SearchTextWatcher(SearchingBussinessListActivity act) {
		this.activity = act;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString() != null && s.toString().trim().length() > 0) {
			activity.requestRelatedWords(s.toString());
		} else {
			activity.showHistory();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString() != null && s.toString().trim().length() > 0) {
			activity.requestRelatedWords(s.toString());
		} else {
			activity.showHistory();
		}
	}
}
