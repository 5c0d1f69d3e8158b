/*
 * Runs a supplier search each time the keyword field changes. Before each search it swaps
 * EnquiryPublishActivity's grouped list for the full supplier list.
 */
package com.brarirex.bussiness.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EnquiryTextWatcher implements TextWatcher {
    final EnquiryPublishActivity activity;

    EnquiryTextWatcher(EnquiryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.groupListView.setVisibility(View.GONE);
        activity.allProviderList.setVisibility(View.VISIBLE);
        // A query is sent on every keystroke. It uses the trimmed text read back from keywordEdit
        // rather than the charSequence argument, so input made only of spaces searches with an
        // empty keyword.
        activity.querySuppliers(activity.userId, activity.shopId, activity.keywordEdit.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
