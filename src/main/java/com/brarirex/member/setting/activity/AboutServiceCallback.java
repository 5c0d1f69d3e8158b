package com.brarirex.member.setting.activity;

import com.brarirex.im.sns.service.DownloadListener;

class AboutServiceCallback implements DownloadListener {
    final AboutActivity activity;

    AboutServiceCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object what) {
        // The string "finish" closes the activity. Any other value must be an Integer percent;
        // other types throw ClassCastException.
        if ("finish".equals(what)) {
            activity.finish();
        } else {
            activity.handler.sendEmptyMessage((Integer) what);
        }
    }
}
