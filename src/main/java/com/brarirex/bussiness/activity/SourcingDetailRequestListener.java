/*
 * Parses the sourcing detail response. When execSuccess reads as "true", it deserializes the whole
 * body with Gson into DetailedSourceListBean, takes its retDatas as the activity's detailedSource,
 * and posts message 1 so the handler fills the screen.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.DetailedSourceListBean;
import com.brarirex.util.AppUtils;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 货源详情请求的响应。
 *
 */
class SourcingDetailRequestListener implements RequestListener {
	final SourcingDetailActivity activity;
	
	SourcingDetailRequestListener(SourcingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dismissProgress() {
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}

	@Override
	public void requestSuccess(String resultMsg) {
		try {
			JSONObject jsonObject = new JSONObject(resultMsg);
			String execSuccess = jsonObject.getString("execSuccess");
			if ("true".equals(execSuccess)) {
				Gson parser = new Gson();
				activity.detailedSourceList = parser.fromJson(resultMsg, DetailedSourceListBean.class);
				if (activity.detailedSourceList != null) {
					activity.detailedSource = activity.detailedSourceList.getRetDatas();
				}
				if (activity.detailedSource != null) {
					// The message is posted only with a non-null detail, which the handler reads
					// without a null check.
					activity.handler.sendEmptyMessage(1);
                }
			}
		} catch (JSONException e) {
			// JSON errors go to AppUtils.handleError with the activity as well as being printed,
			// while network errors are only printed.
			AppUtils.handleError(activity, e);
			e.printStackTrace();
		}
	}
}
