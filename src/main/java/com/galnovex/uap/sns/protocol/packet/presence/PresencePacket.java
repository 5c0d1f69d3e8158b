/*
 * Presence holding a type, a show state, status text, a priority and a timestamp. A null type
 * means available, and available() relies on that.
 */
package com.galnovex.uap.sns.protocol.packet.presence;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 状态包。type 为空表示上线（available）；订阅类 type 用于好友、公众号关系。ts 为服务器时间。
 */
public class PresencePacket extends BasicJumpPacket {

	private static final long serialVersionUID = -467492729462784088L;

	private Type type;

	private Show show;

	private String status;

	/**
	 * Primitive int that defaults to 0.
	 */
	private int priority;

	private long ts;

	public enum Type {
		unavailable, subscribe, subscribed, unsubscribe, unsubscribed, collect, probe, error
	}

	public enum Show {
		chat, away, xa, dnd
	}

	public PresencePacket() {
		// Stamps local time at construction, so ts is non-zero unless setTs changes it.
		this.ts = System.currentTimeMillis();
	}

	public PresencePacket(String to, Type type) {
		// Runs the stamping constructor first.
		this();
		this.to = to;
		this.type = type;
	}

	/**
	 * 没有 type 即为上线状态。
	 */
	public boolean available() {
		// Any non-null type, including probe or error, counts as not available.
		return type == null;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Show getShow() {
		return show;
	}

	public void setShow(Show show) {
		this.show = show;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

}
