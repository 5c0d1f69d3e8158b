/* Stand-in for the outside analytics service SDK (umeng): keeps the app key and channel; nothing is sent. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
	private static String appKey;
	private static String channel;

	public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
		appKey = appkey;
		channel = channelName;
	}
}
