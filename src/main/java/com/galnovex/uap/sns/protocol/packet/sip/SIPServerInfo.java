/*
 * Serializable host and port pair that SIPResponsePacket nests.
 */
package com.galnovex.uap.sns.protocol.packet.sip;

/**
 * 音视频服务器地址。
 */
public class SIPServerInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1664802399071685666L;

	private String host;

	/**
	 * Primitive int, so a missing port reads as 0; no range check is made.
	 */
	private int port;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

}
