/*
 * Builds account requests as static calls: sending and checking SMS or email codes, changing the
 * password, binding a phone or email, and sending feedback. Each call puts a service name, a
 * method name and its fields into a JSONObject. It then sends that object as a string under the
 * single form field "AR-WI" to the same action path, asking YYRequest to parse the reply as
 * GetCodeBean. The caller's ResultCallback is wrapped in a listener chosen per request. The int
 * constants are the request types that callers such as ChangePwdTwoFragment switch on in onResult.
 */
package com.brarirex.member.setting.activity.request;

import android.content.Context;
import android.text.TextUtils;

import com.brarirex.bean.GetCodeBean;
import com.brarirex.member.setting.activity.feedback.ResultCallback;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号相关的网络请求
 */
public class AccountRequests {
	
	/**
	 * The types count up from smsCodeRequest, e.g. checkSmsCodeRequest is smsCodeRequest+6; they
	 * must stay distinct because callers use them as switch cases.
	 */
	public static final int smsCodeRequest = 0x2711;
	public static final int changePwdRequest = smsCodeRequest+1;
	public static final int emailCodeRequest = smsCodeRequest+2;
	public static final int checkEmailCodeRequest = smsCodeRequest+3;
	public static final int bindingRequest = smsCodeRequest+4;
	public static final int feedbackRequest = smsCodeRequest+5;
	public static final int checkSmsCodeRequest = smsCodeRequest+6;

	/**
	 * 获取手机验证码
	 * @param mobile 手机号
	 * @param sceneType 场景类型
	 */
	public static void sendSmsCode(Context context,String mobile,int sceneType, ResultCallback resultCallback) {
		JSONObject params = new JSONObject();
		// If a put throws, the stack trace is printed and the request is still posted with the
		// fields added so far.
		try {
			params.put("AR-S", "MAS-S-COM-Common");
			params.put("AR-S-M", "getSMSCode");
			params.put("account", mobile);
			// The fragment passes scene type 2 for the change-password flow.
			params.put("sceneType", sceneType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		// The whole JSON object goes as one string value rather than as separate form fields.
		requestParams.put("AR-WI", params.toString());
		// SmsCodeListener pairs the reply with the caller's callback; each method below uses its
		// own listener class.
		YYRequest.post(context, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", GetCodeBean.class,
				requestParams, new SmsCodeListener(resultCallback,context));
	}

	/**
	 * 修改密码
	 * @param id 用户id
	 * @param memberType 会员类型
	 * @param mobile 账号
	 * @param pwd 新密码
	 * @param smscode 验证码
	 */
	public static void changePassword(Context context,String id,int memberType, String mobile , String pwd, String smscode,
			ResultCallback resultCallback) {
		// Sends the new password together with the SMS code, so the code must come from a code
		// sent earlier in the same flow.
		JSONObject params = new JSONObject();
		try {
			params.put("AR-S", "MAS-S-MS-User");
			params.put("AR-S-M", "changePwd");
			params.put("memberType", memberType);
			params.put("userId", id);
			params.put("account", mobile);
			params.put("newpwd", pwd);
			params.put("SMSCode", smscode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		YYRequest.post(context, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", GetCodeBean.class,
				requestParams, new ChangePwdListener(resultCallback,context));
	}
	
	/**
	 * 获取邮箱验证码
	 * @param email 邮箱
	 * @param sceneType 场景类型
	 */
	public static void sendEmailCode(Context context,String email,int sceneType, ResultCallback resultCallback) {
		JSONObject params = new JSONObject();
		try {
			params.put("AR-S", "MAS-S-COM-Common");
			params.put("AR-S-M", "getEmailCode");
			// Email requests key the address as "email", while SMS requests use "account".
			params.put("email", email);
			params.put("sceneType", sceneType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		YYRequest.post(context, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", GetCodeBean.class,
				requestParams, new EmailCodeListener(resultCallback,context));
	}
	
	/**
	 * 效验邮箱验证码
	 * @param email 邮箱
	 * @param sceneType 场景类型
	 * @param code 验证码
	 */
	public static void checkEmailCode(Context context,String email,int sceneType,String code, ResultCallback resultCallback) {
		JSONObject params = new JSONObject();
		try {
			params.put("AR-S", "MAS-S-COM-Common");
			params.put("AR-S-M", "checkEmailCode");
			params.put("email", email);
			params.put("sceneType", sceneType);
			// The typed code goes under "code" for both check methods.
			params.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		YYRequest.post(context, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", GetCodeBean.class,
				requestParams, new CheckEmailCodeListener(resultCallback,context));
	}

	/**
	 * 效验手机验证码
	 * @param mobile 手机号
	 * @param sceneType 场景类型
	 * @param code 验证码
	 */
	public static void checkSmsCode(Context context,String mobile,int sceneType,String code, ResultCallback resultCallback) {
		JSONObject params = new JSONObject();
		try {
			params.put("AR-S", "MAS-S-COM-Common");
			params.put("AR-S-M", "checkSMSCode");
			params.put("account", mobile);
			params.put("sceneType", sceneType);
			params.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		// CheckSmsCodeListener's reply is what lets ChangePwdTwoFragment open the next step on the
		// SMS path.
		YYRequest.post(context, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", GetCodeBean.class,
				requestParams, new CheckSmsCodeListener(resultCallback,context));
	}
	
	/**
	 * 绑定账号
	 * @param userid：用户id
	 * @param mobile:手机
	 * @param email：邮箱
	 */
	public static void bindAccount(Context context,String userid,String mobile,String email, String code,ResultCallback resultCallback) {
		JSONObject params = new JSONObject();
		try {
			params.put("AR-S", "MAS-S-MS-User");
			params.put("AR-S-M", "bindingAccount");
			params.put("userId", userid);
			// The phone and the email are each sent only when non-empty (null or ""), so a caller
			// can bind just one of them.
			if (!TextUtils.isEmpty(mobile)) {
				params.put("mobileNO", mobile);
			}
			if (!TextUtils.isEmpty(email)) {
				params.put("email", email);
			}
			// Unlike the phone and email fields, the code is put without an emptiness check.
			params.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		YYRequest.post(context, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", GetCodeBean.class,
				requestParams, new BindAccountListener(resultCallback,context));
	}

	public static void submitFeedback(Context context,String userid,String mobile,String content,ResultCallback resultCallback){
		JSONObject params = new JSONObject();
		try {
			params.put("AR-S", "MAS-S-COM-Common");
			params.put("AR-S-M", "feedback");
			params.put("userId", userid);
			// Unlike bindAccount, the phone number is always put here, empty or not.
			params.put("mobileNO", mobile);
			params.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("AR-WI", params.toString());
		// Feedback replies are also parsed as GetCodeBean and reach the caller through
		// FeedbackListener.
		YYRequest.post(context, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", GetCodeBean.class,
			requestParams, new FeedbackListener(resultCallback,context));
	}
}
