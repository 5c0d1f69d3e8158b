/*
 * Holds decoded packets plus paging values: version, start, size and count. The list exists from
 * construction and grows only through addPackets.
 */
package com.galnovex.uap.sns.protocol.parser.rest.entity;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 解码后的包列表（含分页信息）。
 */
public class PacketList {

	private List<JumpPacket> packets = new ArrayList<JumpPacket>();

	private long version;

	private int start;

	private int size;

	private int count;

	public void addPackets(JumpPacket packet) {
		// Skips null, so addPackets never puts a null entry into the list.
		if (packet != null) {
			packets.add(packet);
		}
	}

	public List<JumpPacket> getPackets() {
		// Returns the live list, so a caller's changes affect this object.
		return packets;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
