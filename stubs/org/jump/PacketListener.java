// Stand-in for the outside IM connection library org.jump: receives the packets that pass its filter.
package org.jump;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

public interface PacketListener {

	void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException;
}
