/*
 * Runs on the looper it was created on and writes text posted by other threads into
 * SearchPictureActivity. A message with what 0 sets addressText and what 1 sets categoryText;
 * other codes are ignored.
 */
package com.brarirex.bussiness.activity;

import android.os.Handler;
import android.os.Message;

class SearchPictureHandler extends Handler {

    final SearchPictureActivity activity;

    SearchPictureHandler(SearchPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // msg.obj must be a String or null; any other object throws ClassCastException before the
        // switch runs.
        String categories = (String) msg.obj;
        switch (msg.what) {
            case 0:
                activity.addressText.setText(categories);
                break;
            case 1:
                activity.categoryText.setText(categories);
                break;
        }

    }
}
