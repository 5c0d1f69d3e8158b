/*
 * Watches SearchShopListActivity's search box. Blank or whitespace-only text shows the search
 * history; anything else requests suggestions for the trimmed text. The same check runs in both
 * onTextChanged and afterTextChanged, so a single edit triggers it twice.
 */
package com.brarirex.search.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ShopSearchTextWatcher implements TextWatcher {
    final SearchShopListActivity activity;

    ShopSearchTextWatcher(SearchShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString() == null || s.toString().trim().length() <= 0) {
            activity.showSearchHistory();
        } else {
            activity.requestSuggestions(s.toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same branch as afterTextChanged; for one edit, this fires first and afterTextChanged
        // follows.
        if (s.toString() == null || s.toString().trim().length() <= 0) {
            activity.showSearchHistory();
        } else {
            activity.requestSuggestions(s.toString().trim());
        }
    }
}
