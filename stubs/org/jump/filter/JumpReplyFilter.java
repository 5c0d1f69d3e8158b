// Stand-in for the outside IM connection library org.jump: accepts the packets of one packet class (and its subclasses).
package org.jump.filter;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

public class JumpReplyFilter implements PacketFilter {

	private final Class<? extends JumpPacket> packetClass;

	public JumpReplyFilter(Class<? extends JumpPacket> packetClass) {
		this.packetClass = packetClass;
	}

	public boolean accept(JumpPacket packet) {
		return packetClass.isInstance(packet);
	}
}
