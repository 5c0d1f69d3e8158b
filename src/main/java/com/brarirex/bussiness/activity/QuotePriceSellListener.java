/*
 * String request callback that loads the seller's quote detail into QuotePriceDetailSellActivity.
 * On execSuccess it shows the content scroll view, parses retDatas with Gson into a
 * QuotePriceSellBean, stores it as quotePriceBean and binds it to the views. Otherwise it toasts
 * execMsg.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.QuotePriceSellBean;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取卖家的报价详情
 */
class QuotePriceSellListener implements RequestListener {

	final QuotePriceDetailSellActivity activity;

	QuotePriceSellListener(QuotePriceDetailSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("execSuccess");
			if (success) {
				// The scroll view is made visible before parsing, so a JSON error on retDatas
				// still leaves it shown, with no new bean bound.
				activity.contentScrollView.setVisibility(View.VISIBLE);
				Type type = new QuotePriceSellType(this).getType();
				com.google.gson.Gson gsonParser = new com.google.gson.Gson();
				String retDatas = json.getString("retDatas");
				activity.quotePriceBean = (QuotePriceSellBean) gsonParser.fromJson(retDatas, type);
				activity.bindQuoteData(activity.quotePriceBean);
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
