/*
 * Runnable that resolves purchaseClassId to a name through pictureManager and sends it to the
 * activity's handler with what 1. This lets the handler tell it apart from the province/city
 * message, which uses what 0.
 */
package com.brarirex.bussiness.activity;

import android.os.Message;

class PurchaseGcTextTask implements Runnable {

    final SearchResultListener listener;

    PurchaseGcTextTask(SearchResultListener listener) {
        super();
        this.listener = listener;
    }

    public void run() {
        String purchaseGcText = listener.activity.pictureManager
                .getName(listener.activity.purchaseClassId);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = purchaseGcText;
        listener.activity.handler.sendMessage(message);
    }
}
