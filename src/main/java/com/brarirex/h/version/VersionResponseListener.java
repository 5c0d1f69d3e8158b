/*
 * Parses the version-check JSON by hand and reports the result to a Handler, sending either
 * FAILURE_CODE or SUCCESS_CODE with a VersionBean. On a successful reply it also saves the
 * multiSelectSwitch flag to preferences and reloads categories when the server's mktVer differs
 * from the one stored locally. A JSON parse error or a network error is only printed, so the
 * handler then receives no message.
 */
package com.brarirex.h.version;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.VersionBean;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;
import com.yy.utils.MSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseListener implements RequestListener {

	final VersionChecker checker;
	final Handler handler;

	VersionResponseListener(VersionChecker checker, Handler handler) {
		this.checker = checker;
		this.handler = handler;
	}

	@Override
	public void requestSuccess(String content) {
		try {
			JSONObject contentJSON = new JSONObject(content);
			// A missing execSuccess key throws JSONException, which skips every message below.
			boolean execSuccess = contentJSON.getBoolean("execSuccess");
			if (execSuccess) {
				// getString yields the text form of retDatas, so an empty value counts as no data
				// and is reported as a failure.
				if(TextUtils.isEmpty(contentJSON.getString("retDatas"))){
					String execMsg = contentJSON.getString("execMsg");
					AppLog.logError(VersionChecker.class, "检测更新接口返回数据为空<" + execMsg + ">");
					handler.sendEmptyMessage(VersionChecker.FAILURE_CODE);
				}else {

					// otherDatas, mktVer and multiSelectSwitch are required; if any is missing,
					// the parse aborts before a success message is sent.
					JSONObject otherDatas = contentJSON.getJSONObject("otherDatas");
					String mktVer = otherDatas.getString("mktVer");

					boolean multiSelectSwitch = otherDatas.getBoolean("multiSelectSwitch");
					new MSharedPreferences(ApplicationEx.getOrCreateInstance(),
							"userInit", Context.MODE_PRIVATE).put("multiSelectSwitch", multiSelectSwitch);

					AppLog.logError(this.getClass(), "mktver_online:" + mktVer);
					// Reads the locally stored mktVer; null when none is stored, which never
					// equals a non-empty server value, so the first check triggers a reload.
					String mktVerNative = new MSharedPreferences(ApplicationEx.getOrCreateInstance(),
							"marketing_classification", Context.MODE_PRIVATE).getString("mktVer", null);
					AppLog.logError(this.getClass(), "mktver_native:" + mktVerNative);
					// For example, server "3" against local "2" reloads categories, while an empty
					// server value never does.
					if ((!TextUtils.isEmpty(mktVer) && !mktVer.equals(mktVerNative))) {

						//线上版本与本地不一致时重新加载分类
						AppUtils.loadCategories(ApplicationEx.getOrCreateInstance());
					}

					// retDatas must be a JSON object here; it is re-serialized so Gson can map it
					// onto VersionBean.
					JSONObject json = contentJSON.getJSONObject("retDatas");

					Gson parser = new Gson();
					VersionBean upDateMsg = parser.fromJson(json.toString(),
							VersionBean.class);

					// SUCCESS_CODE marks that obj holds the parsed VersionBean.
					Message m = new Message();
					m.obj = upDateMsg;
					m.what = VersionChecker.SUCCESS_CODE;
					handler.sendMessage(m);

					AppLog.logInfo(VersionChecker.class, "解析数据成功！");
				}
			} else {
				// 更新版本失败！
				handler.sendEmptyMessage(VersionChecker.FAILURE_CODE);
			}
		} catch (JSONException e) {
			// Parse failures are printed only, so the handler is not notified.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError ve) {
		// Network errors are printed only, so the handler is not notified.
		ve.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}
}
