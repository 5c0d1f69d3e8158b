/*
 * Handles the chat screen's back button click by hiding the soft keyboard first and then finishing
 * the activity.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

import com.brarirex.util.AppUtils;

class BackClickListener implements View.OnClickListener {

    final ChatActivity activity;

    BackClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
        activity.finish();
    }
}
