package com.brarirex.me;

import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.im.sns.service.DownloadListener;

/**
 * Relays service progress to the activity. The string "finish" closes the activity, "fail" closes
 * the progress dialog with a toast, and anything else must be an Integer percentage.
 */
class DownloadMessageListener implements DownloadListener {
    final MainFragmentActivity activity;

    /* package */ DownloadMessageListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object object) {
        if ("finish".equals(object)) {
            activity.finish();
            return;
        }
        if ("fail".equals(object)) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.update_failed_please_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any other non-Integer object would throw ClassCastException here.
        int progress = (Integer) object;
        activity.progressHandler.sendEmptyMessage(progress);
    }
}
