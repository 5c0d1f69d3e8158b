/*
 * Static entry points for a user's category subscriptions. Subscribing saves the category row for
 * userId through CategoryDao, and unsubscribing deletes it by mktCatId. Each method passes
 * callback to the DAO unchanged.
 */
package com.brarirex.nearby.request;

import android.content.Context;

import com.brarirex.nearby.callback.ResultCallback;
import com.brarirex.nearby.db.CategoryDao;

/**
 * 登录用户的品类订阅：订阅（结果码 10002）与退订（结果码 10000），保存在该用户的品类表中
 */
public class SubscribeRequest {

	public static void subscribeCategory(Context context, String userId, String mktCatId, String mktCatCode,
			String mktCatName, String picUrl, String childrenJson, ResultCallback callback) {
		// childrenJson is forwarded as given; nothing here parses or checks it.
		CategoryDao.saveMktCategory(context, userId, mktCatId, mktCatCode, mktCatName, picUrl, childrenJson, callback);
	}

	public static void unsubscribeCategory(Context context, String userId, String mktCatId, ResultCallback callback) {
		CategoryDao.deleteMktCategory(context, userId, mktCatId, callback);
	}
}
