/* Stand-in for the outside sharing service SDK (umeng): keeps the platform keys; nothing is sent. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	static final Map<String, String[]> keys = new HashMap<String, String[]>();

	public static void setWeixin(String appId, String appSecret) {
		keys.put("WEIXIN", new String[] { appId, appSecret });
	}

	public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
		keys.put("SINA", new String[] { appKey, appSecret, redirectUrl });
	}
}
