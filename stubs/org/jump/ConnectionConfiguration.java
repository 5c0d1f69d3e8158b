// Stand-in for the outside IM connection library org.jump: where and how to connect.
package org.jump;

import org.jump.proxy.ProxyInfo;

public class ConnectionConfiguration {

	private final String host;
	private final int port;
	private final ProxyInfo proxy;
	private boolean sendPresence = true;

	public ConnectionConfiguration(String host, int port, String serviceName) {
		this(host, port, serviceName, null);
	}

	public ConnectionConfiguration(String host, int port, String serviceName, ProxyInfo proxy) {
		this.host = host;
		this.port = port;
		this.proxy = proxy;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public ProxyInfo getProxyInfo() {
		return proxy;
	}

	/** Whether an available presence is sent right after login. */
	public void setSendPresence(boolean sendPresence) {
		this.sendPresence = sendPresence;
	}

	public boolean isSendPresence() {
		return sendPresence;
	}
}
