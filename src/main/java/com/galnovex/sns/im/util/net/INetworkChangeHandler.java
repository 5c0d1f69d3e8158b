/*
 * Handles changes in network connectivity. Implementers only need onConnect and onDisConnect; the
 * default onNetworkConnect dispatches to them.
 */
package com.galnovex.sns.im.util.net;

/**
 * 网络连通状态变化的处理
 */
public interface INetworkChangeHandler {

	void onConnect(YMNetworkUtil.NetType type);

	void onDisConnect();

	/**
	 * 网络状态变化：可用时交给 onConnect，否则交给 onDisConnect
	 */
	default void onNetworkConnect(YMNetworkUtil.NetType type, boolean available) {
		if (available) {
			onConnect(type);
		} else {
			onDisConnect();
		}
	}
}
