/*
 * On click, cancels the activity's dialog and then runs rescindPicSource, so the dialog closes
 * before that action begins.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class SearchCancelReloadClickListener implements View.OnClickListener {

    final SearchAndEnquiryActivity activity;

    SearchCancelReloadClickListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
        activity.rescindPicSource();
    }
}
