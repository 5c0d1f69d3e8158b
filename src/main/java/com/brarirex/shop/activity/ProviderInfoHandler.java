/*
 * Handler tied to a ProviderInfoActivity; handleMessage casts msg.obj to String, so senders must
 * put a String there.
 */
package com.brarirex.shop.activity;

import android.os.Handler;
import android.os.Message;

 class ProviderInfoHandler extends Handler {
    final ProviderInfoActivity activity;

    ProviderInfoHandler(ProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String response = (String) msg.obj;
    }
}
