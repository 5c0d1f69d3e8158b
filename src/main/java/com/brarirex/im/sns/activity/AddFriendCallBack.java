/*
 * Callback for an add-friend request from the chat screen: success is logged under ChatActivity,
 * while errors and progress are ignored.
 */
package com.brarirex.im.sns.activity;

import com.brarirex.im.sns.log.AppLog;
import com.galnovex.sns.im.core.YYIMCallBack;

class AddFriendCallBack implements YYIMCallBack {
    final ChatActivity activity;
    AddFriendCallBack(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AppLog.logInfo(ChatActivity.class, "添加好友成功");
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
