// Stand-in for the outside IM connection library org.jump: accepts a packet when either of two filters does.
package org.jump.filter;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

public class OrJumpFilter implements PacketFilter {

	private final PacketFilter first;
	private final PacketFilter second;

	public OrJumpFilter(PacketFilter first, PacketFilter second) {
		this.first = first;
		this.second = second;
	}

	public boolean accept(JumpPacket packet) {
		return first.accept(packet) || second.accept(packet);
	}
}
