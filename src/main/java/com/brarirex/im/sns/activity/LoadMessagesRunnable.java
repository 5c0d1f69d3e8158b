/*
 * Reads the stored messages of the activity's current chat and posts them to messageHandler as a
 * message with what 2 and the list as its payload.
 */
package com.brarirex.im.sns.activity;

import com.brarirex.im.sns.log.AppLog;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;

import java.util.ArrayList;
import java.util.List;

class LoadMessagesRunnable implements Runnable {

    final ChatActivity activity;

    LoadMessagesRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //读取聊天会话消息
        List<YYMessage> chatList = YYIMChatManager.getInstance().getMessage(activity.getChatId(), activity.getChatType());
        AppLog.logInfo(getClass(), "chatList的size：" + chatList.size());

        // Copies the messages into a new ArrayList, so the handler receives a list separate from
        // the one getMessage returned.
        List<YYMessage> sendList = new ArrayList<YYMessage>();
        for (YYMessage chatinfo: chatList) {
            sendList.add(chatinfo);
        }

        activity.messageHandler.obtainMessage(2, sendList).sendToTarget();
    }
}
