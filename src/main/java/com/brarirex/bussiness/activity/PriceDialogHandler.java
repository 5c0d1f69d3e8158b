/*
 * Handler for SearchingPriceActivity that opens managed dialog 1 when it receives a message whose
 * what is 0. Every other message is ignored.
 */
package com.brarirex.bussiness.activity;

import android.os.Handler;
import android.os.Message;

class PriceDialogHandler extends Handler {

    final SearchingPriceActivity activity;

    PriceDialogHandler(SearchingPriceActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == 0) {
            activity.showDialog(1);
        }
    }
}
