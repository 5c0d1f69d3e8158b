/*
 * Fills RefundMoneyDetailActivity from the refund-detail reply. On execSuccess it reveals
 * slContent, parses the body into refundBean, sets two countdown clocks, writes the amounts and
 * labels, and passes refundStatus to updateStateView. It also stores refundFormIdBackup, which
 * MessageBoardClickListener reads, and refundBean, which ContactShopClickListener reads.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.bean.RefundResultBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class RefundDetailLoadListener implements RequestListener {

	final RefundMoneyDetailActivity activity;

	RefundDetailLoadListener(RefundMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		activity.waitDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			if (jO.getBoolean("execSuccess")) {
				activity.slContent.setVisibility(View.VISIBLE);
				com.google.gson.Gson parser = new com.google.gson.Gson();
				RefundResultBean result = parser.fromJson(json,
						RefundResultBean.class);
				activity.refundBean = result.getRetDatas();

				// dtcreate must match yyyy-MM-dd HH:mm:ss for the clocks to be set.
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String timeString = activity.refundBean.getDtcreate();

				try {
					Date kssj = format.parse(timeString);
					long kssjT = kssj.getTime();
					// 8 * 24 * 3600 * 1000 is 691,200,000 ms, or eight days, and it still fits in
					// an int before being added to the long. For example, a creation time of 10:00
					// on day 1 ends at 10:00 on day 9. A parse failure is only logged and skips
					// both setEndTime calls, while the fields below are still filled.
					kssjT += 8 * 24 * 3600 * 1000;
					activity.tvTimeClock.setEndTime(kssjT);
					activity.tvTimeExplainClock.setEndTime(kssjT);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 退款单的ID
				activity.refundFormIdBackup = activity.refundBean
						.getRefundformId();

				// 退款单号
				activity.tvServiceNoContent.setText(activity.refundBean
						.getRefundformCode());

				// 商品金额
				double money = activity.refundBean.getPayAmount()
						- activity.refundBean.getTotalFreight();
				activity.tvMoney.setText(CommonUtils.formatTwoDecimals(money
						+ ""));

				// 运费
				activity.tvPoContent.setText(CommonUtils
						.formatTwoDecimals(activity.refundBean.getFreight()
								+ ""));

				// 应退总金额
				activity.tvTotalMoney.setText(CommonUtils
						.formatTwoDecimals(activity.refundBean
								.getRefundAmount() + ""));

				activity.tvShopName.setText(activity.refundBean.getShopName());
				activity.tvReason.setText(activity.refundBean
						.getRefundReason());
				activity.tvOrderNo.setText(activity.refundBean.getOrderNo());
				activity.tvPay.setText(CommonUtils
						.formatTwoDecimals(activity.refundBean.getPayAmount()
								+ ""));
				activity.tvAllPo.setText(CommonUtils
						.formatTwoDecimals(activity.refundBean
								.getTotalFreight() + ""));

				// updateStateView runs last, after every field above has been set.
				int refundStatus = activity.refundBean.getRefundStatus();
				activity.updateStateView(refundStatus);
			} else {
				CommonUtils.showSingleToast(activity,
						jO.getString("execMsg"));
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
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}

}
