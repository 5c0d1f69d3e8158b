/*
 * Closes the remark screen when cancel is tapped, leaving the remark unchanged.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

/**
 * 取消按钮的事件
 */
final class ChangeRemarkCancelListener implements View.OnClickListener {
    final ChangeRemarkInformationActivity activity;

    ChangeRemarkCancelListener(ChangeRemarkInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
