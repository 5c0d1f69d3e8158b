/*
 * Receives decode results on the handler's thread and first dismisses the scan dialog. Message 300
 * passes its text and the scan bitmap to handleDecode. Message 303 shows its text as a long toast,
 * and any other code only dismisses the dialog.
 */
package com.brarirex.orders.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ScanResultHandler extends Handler {
    final MipcaActivityCapture activity;

    ScanResultHandler(MipcaActivityCapture mipcaActivityCapture) {
        activity = mipcaActivityCapture;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.scanDialog.dismiss();
        switch (msg.what) {
            case 300:
                activity.handleDecode((String) msg.obj,
                        activity.scanBitmap);
                break;
            case 303:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
