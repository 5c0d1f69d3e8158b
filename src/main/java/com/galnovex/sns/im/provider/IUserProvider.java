/*
 * Abstract contract for loading, querying, searching and updating users. The one concrete method
 * wraps the synchronous int-returning loadUser in a callback, so an implementation only has to
 * return a status code.
 */
package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.entity.YYUser;

import java.util.List;

/**
 * 用户信息的提供者
 */
public abstract class IUserProvider {

	/**
	 * 从服务器加载用户并存库
	 *
	 * @return -1 成功；2000 服务器未响应；4001 未连接；0 其他错误
	 */
	public abstract int loadUser(String userId);

	public abstract YYUser queryUserNotLoad(String userId);

	public abstract YYUser queryUser(String userId);

	public abstract List<YYSearchEntity> searchUserByKey(String key) throws Exception;

	public abstract void updateUser(YYUser yyUser) throws Exception;

	/**
	 * 加载用户，结果交给回调：成功时为用户id
	 */
	public void loadUser(String userId, YYIMCallBack callBack) {
		// Runs synchronously on the caller's thread. A null callback gets no notice of the result.
		int result = loadUser(userId);
		if (callBack == null) {
			return;
		}
		if (result == -1) {
			callBack.onSuccess(userId);
		} else {
			// 2000 and 4001 give the same texts that ChatGroupProvider.onError uses. Any other
			// code, for example 0, gives the generic load-failure text with that code.
			callBack.onError(result, result == 2000 ? "服务器未响应" : result == 4001 ? "未连接" : "加载用户失败");
		}
	}
}
