/*
 * Pushes a changed user through the user provider on a background thread. It reports success with
 * a null result, or an error code: 2000 for no response, 4001 for no connection and 0 for other
 * failures.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.log.YYIMLogger;

import org.jump.JUMPException;

class UpdateUserThread extends Thread {
    final YYIMChatManager chatManager;
    final YYUser user;
    final YYIMCallBack yyimCallBack;

    UpdateUserThread(YYIMChatManager chatManager, YYUser user, YYIMCallBack yyimCallBack) {
        this.chatManager = chatManager;
        this.user = user;
        this.yyimCallBack = yyimCallBack;
    }

    public void run() {
        super.run();
        try {
            // Success means only that updateUser returned without throwing; nothing is read back
            // from it.
            YYIMProviderHandler.getInstance().getUserProvider().updateUser(this.user);
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onSuccess(null);
            }
        } catch (JUMPException.NoResponseException e) {
            // All three failure paths log the same text with the exception, so the code sent to
            // the callback is what tells them apart.
            YYIMLogger.d("YYIMChatManager", "update User faild!", e);
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(2000, "服务器未响应");
            }
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d("YYIMChatManager", "update User faild!", e);
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(4001, "未连接");
            }
        } catch (Exception e) {
            YYIMLogger.d("YYIMChatManager", "update User faild!", e);
            if (this.yyimCallBack != null) {
                // The message may be null.
                this.yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
