package com.brarirex.im.sns.chat.adapter;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;

class UserLoadCallback implements YYIMCallBack {
    ChatMessageAdapter adapter;

    UserLoadCallback(ChatMessageAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object obj) {
        // Called off the UI thread possibly, so the refresh goes through the handler. The provider
        // answers the loaded user's id; the user itself is then in the local table.
        adapter.currentUser = YYIMChatManager.getInstance().queryUser((String) obj);
        adapter.handler.sendEmptyMessage(0);

    }

    @Override
    public void onError(int code, String error) {
        // Posts what 1 with the error text; the handler takes no action for it.
        adapter.handler.obtainMessage(1, error).sendToTarget();
    }

    @Override
    public void onProgress(int progress, String msg) {
    }
}
