/*
 * String request callback that loads a buyer's quote detail into QuotePriceDetailBuyActivity. On
 * execSuccess it parses retDatas with Gson into a QuotePriceBuyBean, stores it as quoteBean and
 * passes it to showQuote. Otherwise it toasts execMsg, and network failures toast the error
 * message.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.QuotePriceBuyBean;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取买家的报价详情
 */
class QuotePriceBuyListener implements RequestListener {

	final QuotePriceDetailBuyActivity activity;

	QuotePriceBuyListener(QuotePriceDetailBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("execSuccess");
			if (success) {
				Type type = new QuotePriceBuyType(this).getType();
				com.google.gson.Gson gsonParser = new com.google.gson.Gson();
				String retDatas = json.getString("retDatas");
				// The bean is stored on the activity as well as passed to showQuote, so other code
				// in the activity can read it later.
				activity.quoteBean = (QuotePriceBuyBean) gsonParser.fromJson(retDatas, type);
				
				activity.showQuote(activity.quoteBean);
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
