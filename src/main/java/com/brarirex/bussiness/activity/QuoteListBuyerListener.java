/*
 * String request callback that refreshes the buyer activity's list of received quotes. On
 * execSuccess it parses retDatas with Gson into a list of QuoteListBuyerBean, copies the entries
 * into the activity's existing quotedBuyers list, hands that list to quotedAdapter and updates the
 * count label. Otherwise it toasts execMsg.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.QuoteListBuyerBean;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价列表(QuoteListBuyerBean)
 */
class QuoteListBuyerListener implements RequestListener {

	final QuotePriceDetailBuyActivity activity;

	QuoteListBuyerListener(QuotePriceDetailBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("execSuccess");
			if (success) {
				com.google.gson.Gson gsonParser = new com.google.gson.Gson();
				// QuoteListBuyerType carries the generic List type that Gson needs, which a plain
				// class literal cannot express.
				Type type = new QuoteListBuyerType(this).getType();
				String retDatas = json.getString("retDatas");
				List<QuoteListBuyerBean> quotedBuyers = (List<QuoteListBuyerBean>) gsonParser.fromJson(retDatas,
						type);
				// The activity's list object is reused rather than replaced, so clearing it first
				// drops the previous quotes before the new ones are appended.
				activity.quotedBuyers.clear();
				// A null or empty parse shows a count of 0 and hands the emptied list to the adapter.
				if (quotedBuyers != null && quotedBuyers.size() > 0) {
					for (int i = 0; i < quotedBuyers.size(); i++) {
						activity.quotedBuyers.add(quotedBuyers.get(i));
					}
					activity.quotedAdapter.setQuotes(activity.quotedBuyers);
					// The label shows the parsed count; for example, three quotes give 全部报价3条.
					activity.quotedCountView.setText("全部报价"
							+ quotedBuyers.size() + "条");
				}else{
					activity.quotedAdapter.setQuotes(activity.quotedBuyers);
					activity.quotedCountView.setText("全部报价0条");
				}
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
