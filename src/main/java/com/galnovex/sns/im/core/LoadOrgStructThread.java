/*
 * Loads one level of an organisation tree for the parent id pid and caches it in the local
 * database. The reply's parent entry, child organisation entries and user entries are each written
 * as rows. The callback, if one is set, then receives the parent first, followed by everything the
 * database holds under pid.
 */
package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYOrgStruct;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.UserItem;
import com.galnovex.uap.sns.protocol.packet.IQ.organization.OrgItemEntity;
import com.galnovex.uap.sns.protocol.packet.IQ.organization.OrgItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.organization.OrgItemsResultPacket;

import java.util.ArrayList;
import java.util.List;

class LoadOrgStructThread extends Thread {
    final YYIMChatManager chatManager;
    final String pid;
    final YYIMCallBack yyimCallBack;

    LoadOrgStructThread(YYIMChatManager chatManager, String pid, YYIMCallBack yyimCallBack) {
        this.chatManager = chatManager;
        this.pid = pid;
        this.yyimCallBack = yyimCallBack;
    }

    public void run() {
        super.run();
        OrgItemsRequestPacket requestPacket = new OrgItemsRequestPacket(this.pid);
        try {
            // This blocks until the reply arrives; a missing or failed reply goes to the catch
            // block.
            OrgItemsResultPacket resultPacket = (OrgItemsResultPacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(requestPacket).nextResultOrThrow();
            YYOrgStruct parentStruct = null;
            // A parent row is stored, and later placed first in the result, only when the reply
            // gives a non-empty parent name.
            if (!TextUtils.isEmpty(resultPacket.getParentName())) {
                parentStruct = new YYOrgStruct();
                parentStruct.setId(resultPacket.getParentId());
                parentStruct.setName(resultPacket.getParentName());
                YYIMChatDBUtil.insertOrUpdateStruct(parentStruct);
            }
            if (resultPacket.getOrgItems() != null) {
                for (OrgItemEntity item : resultPacket.getOrgItems()) {
                    // Child organisations and users are linked to the parent id from the reply,
                    // not to pid.
                    YYIMChatDBUtil.insertOrUpdateStruct(new YYOrgStruct(item, resultPacket.getParentId()));
                }
            }
            if (resultPacket.getUserItems() != null) {
                for (UserItem userItem : resultPacket.getUserItems()) {
                    YYIMChatDBUtil.insertOrUpdateStruct(new YYOrgStruct(userItem, resultPacket.getParentId()));
                }
            }
            // The database writes above happen even without a callback; the result list is built
            // only when someone will receive it.
            if (this.yyimCallBack != null) {
                List<YYOrgStruct> structs = new ArrayList();
                if (parentStruct != null) {
                    structs.add(parentStruct);
                }
                // The rows are read back by pid rather than taken from the reply, so rows stored
                // under that id by earlier loads are also returned.
                structs.addAll(YYIMChatDBUtil.queryStruct(this.pid));
                this.yyimCallBack.onSuccess(structs);
            }
        } catch (Exception e) {
            YYIMLogger.d(e);
            if (this.yyimCallBack != null) {
                // Every failure is reported with code 0 and the exception message.
                this.yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
