package com.brarirex.im.sns.activity;

import android.os.Looper;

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
        // Prepares a looper because the toast is shown from the callback thread. A second prepare
        // on the same thread throws.
        Looper.prepare();
        LogUtil.packlogI("TAG","onSuccess");
        CommonUtils.showSingleToast(listener.activity, listener.activity.getString(R.string.success));
        // Closes the screen only after the rename has succeeded.
        listener.activity.finish();
    }

    @Override
    public void onError(int i, String s) {
        LogUtil.packlogI("TAG","onError");
        // Shows the failure toast on the UI thread.
        listener.activity.runOnUiThread(new RenameErrorRunnable(this));
    }

    @Override
    public void onProgress(int i, String s) {
        LogUtil.packlogI("TAG","onProgress");
    }
}
