package com.brarirex.member.setting.activity;

import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.im.sns.service.DownloadListener;

class AboutServiceCallback implements DownloadListener {
    final AboutActivity activity;

    AboutServiceCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object what) {
        // The string "finish" closes the activity and "fail" the progress dialog, with a toast. Any
        // other value must be an Integer percent; other types throw ClassCastException.
        if ("finish".equals(what)) {
            activity.finish();
        } else if ("fail".equals(what)) {
            activity.commonDialog.dismiss();
            Toast.makeText(activity, R.string.update_failed_please_try_again, Toast.LENGTH_SHORT).show();
        } else {
            activity.handler.sendEmptyMessage((Integer) what);
        }
    }
}
