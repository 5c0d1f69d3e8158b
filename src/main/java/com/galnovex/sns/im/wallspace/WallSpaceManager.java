/*
 * Singleton that returns the file-space token stored under the TOKEN preference. When asked to
 * refresh and nothing is stored, it fetches the token synchronously from the registered
 * ITokenProvider and stores it.
 */
package com.galnovex.sns.im.wallspace;

import android.text.TextUtils;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.provider.ITokenProvider;

/**
 * 文件空间访问使用的 token
 */
public class WallSpaceManager {

	private static WallSpaceManager instance = new WallSpaceManager();

	private WallSpaceManager() {
	}

	public static WallSpaceManager getInstance() {
		return instance;
	}

	/**
	 * @param refresh 为 true 时，本地没有 token 就向 token 提供者同步获取并保存
	 * @return token，取不到为空串
	 */
	public String getToken(boolean refresh) {
		String token = YYIMPreferenceConfig.getInstance().getString("TOKEN", "");
		ITokenProvider provider = YYIMProviderHandler.getInstance().getTokenProvider();
		// A stored token is never replaced here, even when refresh is true. Without a provider,
		// the stored value, possibly empty, is returned.
		if (refresh && TextUtils.isEmpty(token) && provider != null) {
			token = provider.getToken();
			if (!TextUtils.isEmpty(token)) {
				YYIMPreferenceConfig.getInstance().setString("TOKEN", token);
			} else {
				token = "";
			}
		}
		return token;
	}
}
