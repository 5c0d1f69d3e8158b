/*
 * Handles the message that reports the IM server login result. It cancels any progress dialog and
 * logs the outcome by msg.what: 0 is timeout, -1 is failure, 1 is success and 2 is a token
 * failure. Navigation then happens whatever the outcome: it opens the activity class passed in the
 * launching intent, or returns a result carrying the user name, and in both cases the login
 * activity finishes.
 */
package com.brarirex.member.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarirex.im.sns.log.AppLog;
import com.brarirex.me.MainFragmentActivity;
import com.galnovex.sns.im.log.YYIMLogger;

class LoginHandler extends Handler {
	final LoginActivity activity;
	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		YYIMLogger.d("handle message!" + Thread.currentThread().getId());
		if (activity.progressDialog != null) activity.progressDialog.cancel();
		switch (msg.what) {
		case 0:
			AppLog.logError(getClass(), "注意！！！登录IM服务器超时！！！");
			break;
		case -1:
			AppLog.logError(getClass(), "注意！！！登录IM服务器失败！！！");
			break;
		case 1:
			AppLog.logInfo(getClass(), "登录IM服务器成功~~~" + 1);
			break;
		case 2:
			AppLog.logInfo(getClass(), "注意！！！登录IM服务器获取token失败！！！");
			break;

		default:
			break;
		}
		// 如定向有跳转，需要根据情况重新在接收完IM服务器登录成功回调后，重新跳转
		Class<?> informationClass = (Class<?>) activity.getIntent().getSerializableExtra("InfromationTypeActivity");
		Intent newIntent = null;
		if (informationClass != null) {
			newIntent = new Intent(activity, (Class<?>) informationClass);
			activity.startActivity(newIntent);
		} else {
			Bundle bundle = new Bundle();
			// msg.obj must be a String or null, or this cast throws ClassCastException.
			bundle.putString("name", (String) msg.obj);
			activity.setResultWithExtra(activity, MainFragmentActivity.class, bundle, "requestLogin", LoginActivity.requestCodeLogin);
			activity.setResult(Activity.RESULT_OK);
		}
		// Runs on every branch, so the login screen closes even after a timeout or failure.
		activity.finish();
	}
}
