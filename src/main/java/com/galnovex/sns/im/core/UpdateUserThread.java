package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.log.YYIMLogger;

import org.jump.JUMPException;

class YYIMChatManager$16 extends Thread {
    final /* synthetic */ YYIMChatManager this$0;
    final /* synthetic */ YYUser val$user;
    final /* synthetic */ YYIMCallBack val$yyimCallBack;

    /**
     * Holds the user to update and the callback that receives the result; the callback may be
     * null.
     */
    YYIMChatManager$16(YYIMChatManager this$0, YYUser user, YYIMCallBack yyimCallBack) {
        this.this$0 = this$0;
        this.val$user = user;
        this.val$yyimCallBack = yyimCallBack;
    }

    public void run() {
        super.run();
        try {
            // Success is reported with a null payload only after the provider call returns without
            // throwing.
            YYIMProviderHandler.getInstance().getUserProvider().updateUser(this.val$user);
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onSuccess(null);
            }
        } catch (JUMPException.NoResponseException e) {
            // Each failure is logged under the same tag before the callback gets a code: 2000 for
            // no response, 4001 for not connected, 0 otherwise.
            YYIMLogger.d("YYIMChatManager", "update User faild!", e);
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(2000, "服务器未响应");
            }
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d("YYIMChatManager", "update User faild!", e);
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(4001, "未连接");
            }
        } catch (Exception e) {
            YYIMLogger.d("YYIMChatManager", "update User faild!", e);
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
