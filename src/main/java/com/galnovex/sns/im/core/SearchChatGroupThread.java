package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYChatGroup;

import java.util.List;

import org.jump.JUMPException;

class YYIMChatManager$21 extends Thread {
    final /* synthetic */ YYIMChatManager this$0;
    final /* synthetic */ String val$key;
    final /* synthetic */ YYIMCallBack val$yyimCallBack;

    YYIMChatManager$21(YYIMChatManager this$0, String key, YYIMCallBack yyimCallBack) {
        this.this$0 = this$0;
        this.val$key = key;
        this.val$yyimCallBack = yyimCallBack;
    }

    /**
     * Searches chat groups by key on a background thread; failures are not logged, only passed to
     * the callback.
     */
    public void run() {
        try {
            List<YYChatGroup> groups = YYIMProviderHandler.getInstance().getChatGroupProvider().searchChatGroupsByKey(this.val$key);
            // An empty or null group list is reported as error 1010, so onSuccess always receives
            // at least one group.
            if ((groups == null || groups.size() <= 0) && this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(1010, "未搜索到数据");
            } else if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onSuccess(groups);
            }
        } catch (JUMPException.NoResponseException e) {
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(2000, "服务器未响应");
            }
        } catch (JUMPException.NotConnectedException e) {
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(4001, "未连接");
            }
        } catch (Exception e) {
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
