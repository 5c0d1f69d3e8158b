/*
 * Sends a user permission check to the backend. It builds a JSON object with fixed service and
 * method selectors plus the user, project, service and method codes, posts it as the single AR-WI
 * form field, and passes the reply to JsonRequestListener with the caller's callback and
 * resultCode. With no network nothing is sent and the callback is never called.
 */
package com.brarirex.util;

import android.content.Context;

import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthRequester {

	static boolean requestInFlight ;
	
	/**
	 * 
	 * @param userId 用户id
	 * @param projectCode	所属平台项目复合
	 * @param serviceCode	服务码
	 * @param methodCode	用户对服务的操作
	 * @param callback 结果回调
	 * @param resultCode callback返回的resultCode
	 */
	public static void checkUserAuth(Context context, String userId, String projectCode,
			String serviceCode, String methodCode,
			ResultCallback callback, int resultCode) {
		if(!NetUtils.checkNetworkState(context)){
			return ;
		}
		JSONObject object = new JSONObject();
		try {
			object.put("AR-S", "MAS-S-COM-Common");
			object.put("AR-S-M", "userAuthCheck");
			object.put("userId", userId);
			object.put("projectCode", projectCode);
			object.put("serviceCode", serviceCode);
			object.put("methodCode", methodCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		// The JSON goes as a string inside a form parameter, not as a raw request body.
		requestParams.put("AR-WI", object.toString());
		YYRequest.post(context, "https://api.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new JsonRequestListener(callback,resultCode,context));
	}
	
	
}
