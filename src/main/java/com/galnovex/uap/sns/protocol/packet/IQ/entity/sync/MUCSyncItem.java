/*
 * Serializable bean for one group added during incremental sync, keyed by id;
 * MUCIncrementalSyncPacket lists removed groups by that same id.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity.sync;

/**
 * 增量同步的群组条目。
 */
public class MUCSyncItem implements java.io.Serializable {

	private static final long serialVersionUID = 1741330435602279998L;

	private String id;

	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
