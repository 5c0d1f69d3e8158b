/*
 * Fills RefundGoodsDetailActivity from the return-detail reply, and every callback hides
 * waitDialog. On success, ApplicationEx.enabled is set before the body is parsed, whatever the
 * body holds. When execSuccess is true, Gson maps the reply to ReturnGoodsBean, and its retDatas
 * become activity.returnGoodsDetail and returnId, which other listeners on this screen read. The
 * countdown, goods, amount and order fields are then shown, and finally the numeric return status
 * is passed to updateStatus.
 */
package com.brarirex.orders.after.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.ReturnGoodsBean;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

class RefundGoodsDetailRequestListener implements RequestListener{
	
	final RefundGoodsDetailActivity activity;
	
	RefundGoodsDetailRequestListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void requestSuccess(String response) {
		ApplicationEx.enabled = true;
		activity.waitDialog.cancel();

		try {
			JSONObject object = new JSONObject(response);
			boolean isSuccess = object.getBoolean("execSuccess");
			if (isSuccess) {
				activity.contentLayout.setVisibility(View.VISIBLE);
				ReturnGoodsBean returnGoodsBean = new com.google.gson.Gson().fromJson(response, ReturnGoodsBean.class);
				activity.returnGoodsDetail = returnGoodsBean.getRetDatas();
				String submitTime = activity.returnGoodsDetail.getSubmitTime();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// The eight-day offset is 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms, which still
				// fits in an int before it is added to the long time.
				long endTime;
				try {
					Date parse = format.parse(submitTime);
					// the countdown ends eight days after submission
					endTime = parse.getTime() + 1000 * 60 * 60 * 24 * 8;
					activity.timeClock.setEndTime(endTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				activity.returnId=activity.returnGoodsDetail.getReturnFormId();
				activity.imageLoader.displayImage(activity.returnGoodsDetail.getGoodsPic(), activity.msgImage, RefundGoodsDetailActivity.imageOptions);
				activity.msgTitle.setText(activity.returnGoodsDetail.getGoodsName());
				activity.priceValue.setText(CommonUtils.formatTwoDecimals(activity.returnGoodsDetail.getGoodsPrice()));
				activity.serviceNoContent.setText(activity.returnGoodsDetail.getReturnFormNo());
				activity.count.setText(activity.returnGoodsDetail.getReturnQuantity());
				activity.poContent.setText(activity.returnGoodsDetail.getFreight());
				// The goods amount is the refund minus the freight. For example, a refund of
				// "105.00" and freight of "5.00" give 100.0, passed on as "100.0". A null or
				// non-numeric value throws NumberFormatException, which the JSONException handler
				// does not catch.
				double goodsAmount=Double.parseDouble(activity.returnGoodsDetail.getRefundAmount())-Double.parseDouble(activity.returnGoodsDetail.getFreight());
				activity.moneyContent.setText(CommonUtils.formatTwoDecimals(goodsAmount + ""));
				activity.total.setText(activity.returnGoodsDetail.getRefundAmount());
				activity.reasonContent.setText(activity.returnGoodsDetail.getReturnReason());
				
				activity.shopName.setText(activity.returnGoodsDetail.getShopsName());
				activity.orderNo.setText(activity.returnGoodsDetail.getShippingNo());
				activity.price.setText(CommonUtils.formatTwoDecimals(activity.returnGoodsDetail.getGoodsPrice()));
				activity.buyCount.setText(activity.returnGoodsDetail.getGsGuantity() +"");
				activity.pay.setText(CommonUtils.formatTwoDecimals(activity.returnGoodsDetail.getPayAmount()+""));
				activity.allPo.setText(CommonUtils.formatTwoDecimals(activity.returnGoodsDetail.getTotalFreight()+""));
				
				// An empty or null status returns after all fields are filled, so updateStatus is
				// not called.
				if(TextUtils.isEmpty(activity.returnGoodsDetail.getReturnStatus())){
					return;
				}
				int status = Integer.parseInt(activity.returnGoodsDetail.getReturnStatus());
				activity.updateStatus(status);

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
