/*
 * Intent action strings for connection, authentication, conflict and network-state broadcasts.
 * Each one is prefixed with the package name so it stays distinct from other apps' actions.
 */
package com.galnovex.sns.im.util;

/**
 * IM 发出的广播 action
 */
public class CommonConstants {

	public static final String JUMP_WILL_CONNECT = "com.galnovex.sns.im.JUMP_WILL_CONNECT";
	public static final String JUMP_CONNECTED = "com.galnovex.sns.im.JUMP_CONNECTED";
	public static final String JUMP_AUTHED = "com.galnovex.sns.im.JUMP_AUTHED";
	public static final String JUMP_DISCONNECT = "com.galnovex.sns.im.JUMP_DISCONNECT";
	public static final String CONNECTION_CONFLICT = "com.galnovex.sns.im.CONNECTION_CONFLICT";
	public static final String NET_WORK_AVAILABLE = "com.galnovex.sns.im.NET_WORK_AVAILABLE";
	public static final String NET_WORK_UNAVAILABLE = "com.galnovex.sns.im.NET_WORK_UNAVAILABLE";
}
