/*
 * String request callback that loads a price quote into QuoteDetailSellerActivity. On execSuccess
 * it reveals the content scroll, parses retDatas with Gson into a QuoteDetailOfPriceBean, stores
 * it as priceBean and asks the activity to show it. Otherwise it toasts execMsg.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.QuoteDetailOfPriceBean;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class PriceQuoteDetailListener implements RequestListener {

	final QuoteDetailSellerActivity activity;

	PriceQuoteDetailListener(QuoteDetailSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("execSuccess");
			if (success) {
				activity.contentScroll.setVisibility(View.VISIBLE);
				// The PriceQuoteDetailType subclass captures the bean type for Gson; the listener
				// passed to it is kept only as its owner.
				Type type = new PriceQuoteDetailType(this).getType();
				com.google.gson.Gson gsonParser = new com.google.gson.Gson();
				String retDatas = json.getString("retDatas");
				activity.priceBean = (QuoteDetailOfPriceBean) gsonParser.fromJson(retDatas, type);
				activity.showPriceQuote(activity.priceBean);
			} else {
				String execMsg = json.getString("execMsg");
				Toast.makeText(activity, execMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// If a JSON error comes after the scroll view was shown, for example a missing
			// retDatas key, the view stays visible and no bean is stored.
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
