/*
 * Handles the result of renaming a roster entry for the remark screen. Success shows a toast and
 * closes the screen, an error shows a failure toast, and progress is only logged.
 */
package com.brarirex.im.sns.activity;

import com.brarirex.R;
import com.brarirex.util.CommonUtils;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.yy.push.tool.LogUtil;

final class RenameCallBack implements YYIMCallBack {
    final ChangeRemarkSaveListener listener;
    RenameCallBack(ChangeRemarkSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        LogUtil.packlogI("TAG","onSuccess");
        // Shows the toast and closes the screen on the UI thread.
        listener.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showSingleToast(listener.activity, listener.activity.getString(R.string.success));
                listener.activity.finish();
            }
        });
    }

    @Override
    public void onError(int i, String s) {
        LogUtil.packlogI("TAG","onError");
        // The error toast goes through runOnUiThread, and the screen stays open.
        listener.activity.runOnUiThread(new RenameErrorRunnable(this));
    }

    @Override
    public void onProgress(int i, String s) {
        LogUtil.packlogI("TAG","onProgress");
    }
}
