// Stand-in for the outside IM connection library org.jump: how the socket is made (plain TCP or TLS).
package org.jump.proxy;

public class ProxyInfo {

	private final boolean ssl;

	private ProxyInfo(boolean ssl) {
		this.ssl = ssl;
	}

	public static ProxyInfo forSSLProxy() {
		return new ProxyInfo(true);
	}

	public boolean isSSL() {
		return ssl;
	}
}
