/*
 * Searches public accounts by a key. It sends a search request, waits for the reply and wraps each
 * returned item. The optional callback gets the list, or on failure a code: 1010 for nothing
 * found, 2000 for no response, 4001 for no connection and 0 for anything else.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.PubaccountSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.PubaccountSearchResultPacket;

import java.util.ArrayList;
import java.util.List;

import org.jump.JUMPException;

class SearchPubAccountThread extends Thread {
    final YYIMChatManager chatManager;
    final String key;
    final YYIMCallBack yyimCallBack;

    SearchPubAccountThread(YYIMChatManager chatManager, String key, YYIMCallBack yyimCallBack) {
        this.chatManager = chatManager;
        this.key = key;
        this.yyimCallBack = yyimCallBack;
    }

    public void run() {
        // The list is created before the request, so a null reply leaves it empty and leads to
        // code 1010.
        List<YYPubAccount> accountList = new ArrayList();
        PubaccountSearchRequestPacket packet = new PubaccountSearchRequestPacket(this.key);
        try {
            PubaccountSearchResultPacket result = (PubaccountSearchResultPacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(packet).nextResultOrThrow();
            // A null reply skips the loop. A reply whose item list is null would throw inside the
            // loop and end up in the general catch with code 0.
            if (result != null) {
                for (PubaccountItem item : result.getItems()) {
                    // Each protocol item is converted into the account entity handed to the
                    // caller.
                    accountList.add(new YYPubAccount(item));
                }
            }
            // An empty result is reported as an error, not as success with an empty list.
            if (accountList.size() <= 0 && this.yyimCallBack != null) {
                this.yyimCallBack.onError(1010, "未查到数据");
            } else if (this.yyimCallBack != null) {
                this.yyimCallBack.onSuccess(accountList);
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
                // The message may be null.
                this.yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
