package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.core.YYIMCallBack;

/**
 * 由应用提供登录 IM 用的 token
 */
public abstract class ITokenProvider {

	/**
	 * @return 同步取得的 token，取不到返回空
	 */
	public abstract String getToken();

	/**
	 * @return token 的过期时间
	 */
	public abstract String getExpiration();

	/**
	 * 异步取 token，结果（String 或 YYToken）交给回调
	 */
	public abstract void getToken(YYIMCallBack callBack);
}
