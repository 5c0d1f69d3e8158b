package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.PubaccountSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.PubaccountSearchResultPacket;

import java.util.ArrayList;
import java.util.List;

import org.jump.JUMPException;

class YYIMChatManager$23 extends Thread {
    final /* synthetic */ YYIMChatManager this$0;
    final /* synthetic */ String val$key;
    final /* synthetic */ YYIMCallBack val$yyimCallBack;

    YYIMChatManager$23(YYIMChatManager this$0, String key, YYIMCallBack yyimCallBack) {
        this.this$0 = this$0;
        this.val$key = key;
        this.val$yyimCallBack = yyimCallBack;
    }

    /**
     * Sends a public account search packet and waits for its reply on this thread, so it must not
     * run on the UI thread.
     */
    public void run() {
        List<YYPubAccount> accountList = new ArrayList();
        PubaccountSearchRequestPacket packet = new PubaccountSearchRequestPacket(this.val$key);
        try {
            // nextResultOrThrow blocks until a reply arrives; timeouts and lost connections
            // surface as the exceptions caught below.
            PubaccountSearchResultPacket result = (PubaccountSearchResultPacket) ((PubaccountSearchResultPacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(packet).nextResultOrThrow());
            // A null result leaves the list empty, which falls through to the 1010 "no data" error
            // below.
            if (result != null) {
                // Each returned item is wrapped as a YYPubAccount in server order.
                for (PubaccountItem item : result.getItems()) {
                    accountList.add(new YYPubAccount(item));
                }
            }
            if (accountList.size() <= 0 && this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(1010, "未查到数据");
            } else if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onSuccess(accountList);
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
