/*
 * Parses the buyer-side price-inquiry detail response. When execSuccess is true it deserializes
 * retDatas with Gson into SeekPriceDetailBuyBean, stores it on the activity and shows it;
 * otherwise it toasts the server's execMsg.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.im.sns.log.AppLog;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询价详情-买家 请求的响应。
 */
class SeekPriceDetailBuyRequestListener implements RequestListener {
	final SeekPriceDetailBuyActivity activity;
	
	SeekPriceDetailBuyRequestListener(SeekPriceDetailBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		AppLog.logError(getClass(), "询价详情:" + response);
			JSONObject retObj;
			try {
				retObj = new JSONObject(response);
				// getBoolean throws JSONException if the key is missing or cannot be read as a
				// boolean, which lands in the catch and leaves the screen unchanged.
				boolean execSuccess = retObj.getBoolean("execSuccess");
				if (execSuccess) {
					Type type = new SeekPriceDetailBuyTypeToken(this).getType();
					Gson parser = new Gson();
					// The bean is stored before showDetail, so the click listeners can later pass
					// activity.detailBean back to reloadDetail.
					activity.detailBean = parser.fromJson(
							retObj.getString("retDatas"), type);
					activity.showDetail(activity.detailBean);
				} else {
					String errorMsg = retObj.getString("execMsg");
					Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	@Override
	public void requestError(VolleyError error) {
		String errorMsg = error.getMessage();
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void dismissProgress() {
	}
}
