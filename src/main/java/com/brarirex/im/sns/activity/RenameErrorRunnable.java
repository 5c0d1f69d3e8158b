/*
 * Shows the rename failure toast on the remark screen, posted to the UI thread by
 * RenameCallBack.onError.
 */
package com.brarirex.im.sns.activity;

import com.brarirex.R;
import com.brarirex.util.CommonUtils;

final class RenameErrorRunnable implements Runnable {
    final RenameCallBack callback;
    RenameErrorRunnable(RenameCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CommonUtils.showSingleToast(callback.listener.activity, callback.listener.activity.getString(R.string.change_name_error));
    }
}
