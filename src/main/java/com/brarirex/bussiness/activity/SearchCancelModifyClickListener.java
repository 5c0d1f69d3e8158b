/*
 * When clicked, cancels the activity's dialog and then calls rescindEnquiry, so the dialog is
 * dismissed before the request starts.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class SearchCancelModifyClickListener implements View.OnClickListener {

    final SearchAndEnquiryActivity activity;

    SearchCancelModifyClickListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
        activity.rescindEnquiry();
    }
}
