/*
 * A click cancels the activity's dialog first and then calls deletePicSource, so the dialog is
 * gone before the deletion request starts.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class SearchCancelSecondaryClickListener implements View.OnClickListener {

    final SearchAndEnquiryActivity activity;

    SearchCancelSecondaryClickListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
        activity.deletePicSource();
    }
}
