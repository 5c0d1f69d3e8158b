/*
 * Reads the active network from ConnectivityManager to report whether it is connected and whether
 * it is Wi-Fi or another type.
 */
package com.galnovex.sns.im.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class YMNetworkUtil {

	public enum NetType {
		WIFI, MOBILE, NONE
	}

	private static NetworkInfo activeInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	public static NetType getAPNType(Context context) {
		NetworkInfo info = activeInfo(context);
		if (info == null || !info.isConnected()) {
			return NetType.NONE;
		}
		// Any connected network that is not Wi-Fi, such as Ethernet, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
	}
}
