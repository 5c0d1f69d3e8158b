/*
 * String request callback that loads a sourcing quote into QuoteDetailSellerActivity. It logs the
 * raw response, then on execSuccess shows the content scroll, parses retDatas with Gson into a
 * QuoteDetailOfSourceBean, stores it as sourceBean and shows it. Otherwise it toasts execMsg.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.QuoteDetailOfSourceBean;
import com.brarirex.im.sns.log.AppLog;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取寻源报价详情
 */
class SourceQuoteDetailListener implements RequestListener {

	final QuoteDetailSellerActivity activity;

	SourceQuoteDetailListener(QuoteDetailSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		// The raw response is logged at error level before parsing, so it is recorded even when
		// the JSON is malformed.
		AppLog.logError(getClass(), "获取寻源报价详情：" + result);
		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("execSuccess");
			if (success) {
				activity.contentScroll.setVisibility(View.VISIBLE);
				Type type = new SourceQuoteDetailType(this).getType();
				com.google.gson.Gson gsonParser = new com.google.gson.Gson();
				String retDatas = json.getString("retDatas");
				// sourceBean is the field that ChangeQuoteClickListener and
				// ChatSellerClickListener check for null before they act.
				activity.sourceBean = (QuoteDetailOfSourceBean) gsonParser.fromJson(retDatas, type);
				activity.showSourceQuote(activity.sourceBean);
			} else {
				String execMsg = json.getString("execMsg");
				Toast.makeText(activity, execMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(com.android.volley.VolleyError error) {
		String message = error.getMessage();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void dismissProgress() {
	}

}
