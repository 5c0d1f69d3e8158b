/*
 * Static factory methods that each create a fresh presence packet and set only the fields one
 * action needs: going online or offline, changing the shown status, sending a subscription
 * request, and joining or leaving a group room. Nothing is shared between calls, so the caller can
 * change each result freely.
 */
package com.galnovex.uap.sns.protocol.packet.presence;

/**
 * presence 包构造器
 */
public class PresencePacketBuilder {

    /**
     * 构建上线状态包（默认构造参数为登录上线）
     * @return
     */
    public static PresencePacket buildOnlinePacket() {
        PresencePacket presencePacket = new PresencePacket();
        return presencePacket;
    }

    /**
     * 构建登出（离线）状态包
     * @return
     */
    public static PresencePacket buildOfflinePacket() {
        PresencePacket presencePacket = new PresencePacket();
        presencePacket.setType(PresencePacket.Type.unavailable);
        return presencePacket;
    }
    
    /**
     * 构建改变在线状态数据包
     * @return
     */
    public static PresencePacket buildChangeStatusPacket(PresencePacket.Show show) {
    	PresencePacket presencePacket = new PresencePacket();
    	presencePacket.setShow(show);
    	// The status text is the constant name of show, so passing null throws a
    	// NullPointerException here. The priority is always fixed at 10.
    	presencePacket.setStatus(show.name());
    	presencePacket.setPriority(10);
    	return presencePacket;
    }
    
    /**
     * 构造订阅类型的状态包
     * @param to
     * @param type
     * @return
     */
    public static PresencePacket buildSubscribePacket(String to, PresencePacket.Type type) {
    	PresencePacket presencePacket = new PresencePacket();
    	presencePacket.setTo(to);
    	presencePacket.setType(type);
    	return presencePacket;
    }
    
    /**
     * 构造进入群状态包
     * @param roomName
     * @param nickName
     * @return
     */
    public static PresenceMUCPacket buildJoinMucRoomPacket(String roomName, String nickName) {
    	PresenceMUCPacket presencePacket = new PresenceMUCPacket();
    	// The room address is the room name and the nickname joined by a slash. For example,
    	// roomName "dev" and nickName "amy" give "dev/amy", and a null argument becomes the text
    	// "null".
    	presencePacket.setTo(roomName + "/" + nickName);
    	return presencePacket;
    }
    
    /**
     * 构造离开群状态包
     * @param roomName
     * @param nickName
     * @return
     */
    public static PresenceMUCPacket buildLeaveMucRoomPacket(String roomName, String nickName) {
    	PresenceMUCPacket presencePacket = new PresenceMUCPacket();
    	presencePacket.setTo(roomName + "/" + nickName);
    	// Unlike buildOfflinePacket, the MUC packet takes its type as the plain string
    	// "unavailable". The join packet leaves type unset.
    	presencePacket.setType("unavailable");
    	return presencePacket;
    }
}
