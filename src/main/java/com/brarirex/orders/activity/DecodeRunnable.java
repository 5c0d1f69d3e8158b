/*
 * Decodes an image from the stored photo path and reports back through the scan handler. Message
 * 300 carries the decoded text, and message 303 carries a failure text.
 */
package com.brarirex.orders.activity;

import android.os.Message;

import com.google.zxing.Result;

class DecodeRunnable implements Runnable {
    final MipcaActivityCapture activity;

    DecodeRunnable(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Result result = activity.scanningImage(activity.photoPath);
        if (result != null) {
            Message m = activity.scanHandler.obtainMessage();
            m.what = 300;
            m.obj = result.getText();
            activity.scanHandler.sendMessage(m);
        } else {
            Message m = activity.scanHandler.obtainMessage();
            m.what = 303;
            m.obj = "Scan failed!";
            activity.scanHandler.sendMessage(m);
        }
    }
}
