/*
 * Searches users by a key through the user provider on a background thread. It returns the found
 * list through the optional callback, or an error code: 1010 for nothing found, 2000 for no
 * response, 4001 for no connection and 0 for anything else.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.log.YYIMLogger;

import java.util.List;

import org.jump.JUMPException;

class SearchUserThread extends Thread {
    final YYIMChatManager chatManager;
    final String key;
    final YYIMCallBack yyimCallBack;

    SearchUserThread(YYIMChatManager chatManager, String key, YYIMCallBack yyimCallBack) {
        this.chatManager = chatManager;
        this.key = key;
        this.yyimCallBack = yyimCallBack;
    }

    public void run() {
        super.run();
        try {
            // The provider does the search. This thread only classifies the result and any
            // exception.
            List<YYSearchEntity> userList = YYIMProviderHandler.getInstance().getUserProvider().searchUserByKey(this.key);
            if ((userList == null || userList.size() <= 0) && this.yyimCallBack != null) {
                // A null list and an empty list both count as nothing found.
                this.yyimCallBack.onError(1010, "未查到数据");
            } else if (this.yyimCallBack != null) {
                this.yyimCallBack.onSuccess(userList);
            }
        } catch (JUMPException.NoResponseException e) {
            // Every failure path logs the exception before it tells the callback.
            YYIMLogger.d(e);
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(2000, "服务器未响应");
            }
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d(e);
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(4001, "未连接");
            }
        } catch (Exception e) {
            YYIMLogger.d(e);
            if (this.yyimCallBack != null) {
                // The message may be null.
                this.yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
