package com.brarirex.me;

import com.brarirex.im.sns.service.DownloadListener;

/**
 * Relays service progress to the activity. The string "finish" closes the activity, and anything
 * else must be an Integer percentage.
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
        // A non-Integer, non-"finish" object would throw ClassCastException here.
        int progress = (Integer) object;
        activity.progressHandler.sendEmptyMessage(progress);
    }
}
