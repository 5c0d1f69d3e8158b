/*
 * Common base for protocol packets. It holds the id, sender and receiver that JumpPacket requires,
 * and it gives each new instance an id when it is built. Equality and hashing use exactly those
 * three fields and nothing from subclasses.
 */
package com.galnovex.uap.sns.protocol.packet;

import com.galnovex.uap.sns.protocol.util.IDMaker;

/**
 * 数据包基类，新建时自动分配包 id。
 */
public abstract class BasicJumpPacket implements JumpPacket {

	private static final long serialVersionUID = 2380537424307376407L;

	protected String id;

	protected String from;

	protected String to;

	public BasicJumpPacket() {
		// Every construction calls IDMaker.makeId(). setId replaces that id, for example when a
		// reply has to carry its request's id.
		this.id = IDMaker.makeId();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same three fields as equals, with null counted as 0, so equal packets always
		// hash alike.
		result = prime * result + ((from == null) ? 0 : from.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((to == null) ? 0 : to.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// getClass is used rather than instanceof, so packets of two different subclasses are
		// never equal even when id, from and to match.
		if (obj == null || getClass() != obj.getClass())
			return false;
		BasicJumpPacket other = (BasicJumpPacket) obj;
		return eq(id, other.id) && eq(from, other.from) && eq(to, other.to);
	}

	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
