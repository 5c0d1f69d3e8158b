package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.log.YYIMLogger;

import java.util.List;

import org.jump.JUMPException;

class YYIMChatManager$15 extends Thread {
    final /* synthetic */ YYIMChatManager this$0;
    final /* synthetic */ String val$key;
    final /* synthetic */ YYIMCallBack val$yyimCallBack;

    YYIMChatManager$15(YYIMChatManager this$0, String key, YYIMCallBack yyimCallBack) {
        this.this$0 = this$0;
        this.val$key = key;
        this.val$yyimCallBack = yyimCallBack;
    }

    public void run() {
        super.run();
        try {
            List<YYSearchEntity> userList = YYIMProviderHandler.getInstance().getUserProvider().searchUserByKey(this.val$key);
            // A null or empty result is reported as error 1010 rather than as success with an
            // empty list.
            if ((userList == null || userList.size() <= 0) && this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(1010, "未查到数据");
            } else if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onSuccess(userList);
            }
        } catch (JUMPException.NoResponseException e) {
            YYIMLogger.d(e);
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(2000, "服务器未响应");
            }
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d(e);
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(4001, "未连接");
            }
        } catch (Exception e) {
            YYIMLogger.d(e);
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
