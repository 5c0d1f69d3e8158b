/*
 * Answer to an audio or video invite, holding the server address as a nested SIPServerInfo.
 */
package com.galnovex.uap.sns.protocol.packet.sip;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 音视频邀请的应答，带服务器地址。
 */
public class SIPResponsePacket extends BasicJumpPacket {

	private static final long serialVersionUID = -3674183259690111169L;

	private SIPServerInfo server;

	public SIPResponsePacket() {
	}

	public SIPResponsePacket(String from, String to) {
		// Sets the inherited from and to fields directly; server stays null until setServer is
		// called.
		this.from = from;
		this.to = to;
	}

	public SIPServerInfo getServer() {
		return server;
	}

	public void setServer(SIPServerInfo server) {
		this.server = server;
	}

}
