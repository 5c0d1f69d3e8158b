/*
 * Cancels the activity's dialog on click and then calls rescindPicSource. The dialog closes first,
 * before the request is issued.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class SearchCancelRefreshClickListener implements View.OnClickListener {

    final SearchAndEnquiryActivity activity;

    SearchCancelRefreshClickListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
        activity.rescindPicSource();
    }
}
