/*
 * Saves the remark typed on the remark screen as the new name of the roster entry for
 * activity.imId. RenameCallBack reports the outcome and closes the screen on success.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

import com.galnovex.sns.im.core.YYIMRosterManager;

/**
 * 保存按钮事件
 */
final class ChangeRemarkSaveListener implements View.OnClickListener {

    final ChangeRemarkInformationActivity activity;
    ChangeRemarkSaveListener(ChangeRemarkInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String remark = activity.remarkEdit.getText()
                .toString();
        YYIMRosterManager.getInstance().renameRoster(activity.imId,remark,new RenameCallBack(this));

    }
}
