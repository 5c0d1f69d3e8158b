/*
 * Searches chat groups by a key through the chat-group provider on a background thread and turns
 * each outcome into a callback code. Nothing found gives 1010, no response gives 2000, no
 * connection gives 4001, and other failures give 0.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYChatGroup;

import java.util.List;

import org.jump.JUMPException;

class SearchChatGroupThread extends Thread {
    final YYIMChatManager chatManager;
    final String key;
    final YYIMCallBack yyimCallBack;

    SearchChatGroupThread(YYIMChatManager chatManager, String key, YYIMCallBack yyimCallBack) {
        this.chatManager = chatManager;
        this.key = key;
        this.yyimCallBack = yyimCallBack;
    }

    public void run() {
        try {
            List<YYChatGroup> groups = YYIMProviderHandler.getInstance().getChatGroupProvider().searchChatGroupsByKey(this.key);
            // A null list and an empty list are both treated as no result.
            if ((groups == null || groups.size() <= 0) && this.yyimCallBack != null) {
                this.yyimCallBack.onError(1010, "未搜索到数据");
            } else if (this.yyimCallBack != null) {
                this.yyimCallBack.onSuccess(groups);
            }
        } catch (JUMPException.NoResponseException e) {
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(2000, "服务器未响应");
            }
        } catch (JUMPException.NotConnectedException e) {
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(4001, "未连接");
            }
        } catch (Exception e) {
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
