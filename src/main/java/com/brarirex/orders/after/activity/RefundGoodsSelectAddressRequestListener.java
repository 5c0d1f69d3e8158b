/*
 * Shows the seller's return address on RefundGoodsSelectActivity from the reply to an address
 * query, and every callback hides waitDialog. requestSuccess makes the content visible first, even
 * when execSuccess is false; in that case execMsg is toasted instead.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.bean.BuySendDetalisBean;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

class RefundGoodsSelectAddressRequestListener implements RequestListener{
	
	final RefundGoodsSelectActivity activity;
	
	RefundGoodsSelectAddressRequestListener(RefundGoodsSelectActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void requestSuccess(String response) {
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.waitDialog.cancel();
		try {
			JSONObject object = new JSONObject(response);
			boolean isSuccess = object.getBoolean("execSuccess");
			if (isSuccess) {
				com.google.gson.Gson parser = new com.google.gson.Gson();
				BuySendDetalisBean bean = parser.fromJson(response, BuySendDetalisBean.class);
				BuySendDetalisBean.BuySendDetail detail = bean.getRetDatas();
				// Each part goes through nullToEmpty, and the name and phone are joined with no
				// separator. For example, address "A", name "B" and phone "1" give "退货地址：A", a
				// line break, then "（收件人：B1）".
				activity.sellAddressText.setText("退货地址："+activity.nullToEmpty(detail.getReturnAddress())+"\n（收件人："+activity.nullToEmpty(detail.getRecipientName())+activity.nullToEmpty(detail.getSellerPhone())+"）");
			} else {
				CommonUtils.showSingleToast(activity, object.getString("execMsg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
		error.printStackTrace();
	}
	
	@Override
	public void dismissProgress(){
		activity.waitDialog.cancel();
	}
}
