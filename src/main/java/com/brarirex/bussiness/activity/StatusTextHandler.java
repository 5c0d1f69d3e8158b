/*
 * Receives the looked-up category name from PurchaseGcLookupTask on the handler's thread. For
 * message code 1 it puts that name into SearchAndEnquiryActivity's categoryText; other codes are
 * ignored.
 */
package com.brarirex.bussiness.activity;

import android.os.Handler;
import android.os.Message;

class StatusTextHandler extends Handler {

    final SearchAndEnquiryActivity activity;

    StatusTextHandler(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a String or null, or the cast throws.
        String statusText = (String) msg.obj;
        switch (msg.what) {
            case 1:
                activity.categoryText.setText(statusText);
                break;
        }
    }
}
