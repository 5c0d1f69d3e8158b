/*
 * Logs SIP initiate and response packets that arrive on the connection while monitoring is on.
 * monitor and cancelMonitor add and remove the same listener instance, so they are meant to be
 * called in pairs.
 */
package com.galnovex.sns.im.core.manager.voip;

import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPInitiatePacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPResponsePacket;

import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;
import org.jump.filter.OrJumpFilter;

/**
 * 音视频通话信令（SIP 邀请与应答）。应用内没有通话引擎，收到的信令只记录日志。
 */
public class VoipHandler extends PacketHandler {

	private static final String TAG = "VoipHandler";

	/**
	 * Kept in a field so cancelMonitor removes exactly the instance that monitor registered.
	 */
	private final PacketListener sipListener = new SipListener();

	private class SipListener implements PacketListener {
		@Override
		public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
			YYIMLogger.d(TAG, "sip packet from " + packet.getFrom() + ": " + packet.getClass().getSimpleName());
		}
	}

	@Override
	public void monitor() {
		// A packet passes if either reply filter matches, since OrJumpFilter joins them.
		getConnect().addPacketListener(sipListener, new OrJumpFilter(new JumpReplyFilter(SIPInitiatePacket.class),
				new JumpReplyFilter(SIPResponsePacket.class)));
	}

	@Override
	public void cancelMonitor() {
		getConnect().removePacketListener(sipListener);
	}
}
