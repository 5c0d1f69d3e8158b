/*
 * Serializable bean for one contact added during incremental sync, keyed by jid;
 * RosterIncrementalSyncPacket lists removed contacts by that same jid.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity.sync;

/**
 * 增量同步的好友条目。
 */
public class RosterSyncItem implements java.io.Serializable {

	private static final long serialVersionUID = -1522496565801119208L;

	private String jid;

	private String name;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
