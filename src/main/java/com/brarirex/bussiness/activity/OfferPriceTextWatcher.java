/*
 * Recalculates the total in CommitOfferActivity by calling updateTotal() on every text change, so
 * the shown total follows each keystroke; the before and after callbacks do nothing.
 */
package com.brarirex.bussiness.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OfferPriceTextWatcher implements TextWatcher {
	final CommitOfferActivity activity;

    OfferPriceTextWatcher(CommitOfferActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateTotal();
    }
}
