// Stand-in for the outside IM connection library org.jump: decides which packets a listener or collector gets.
package org.jump.filter;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

public interface PacketFilter {

	boolean accept(JumpPacket packet);
}
