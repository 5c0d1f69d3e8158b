/*
 * Turns the pay-result query reply into the result screen. On execSuccess it shows the content and
 * bottom bar, parses the body with Gson into paid, failed and processing order lists, and picks a
 * headline. The failed and processing sections are then shown or hidden on their own. While orders
 * are still processing, it starts a ten-tick, one-second CardPayResultCountdownTask whose ticks
 * set the activity's retrying flag that CardPayResultRetryClickListener reads.
 */
package com.brarirex.cart.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.CardListRetDatas;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CardPayResultListener implements RequestListener{
	CardPayResultListener(CardPayResultActivity activity){
		this.activity = activity;
	}
	final CardPayResultActivity activity;
	@Override
	public void requestSuccess(String result) {
		// 屏蔽掉加载对话框
		activity.progressDialog.cancel();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A body without execSuccess, or one that is not JSON, throws JSONException and is
			// only logged, so nothing on screen changes.
			if (jsonObject.getBoolean("execSuccess")) {
				activity.contentScroll.setVisibility(View.VISIBLE);
				activity.bottomLayout.setVisibility(View.VISIBLE);

				// 解析数据
				com.google.gson.Gson gp = new com.google.gson.Gson();
				// Gson parses the whole body a second time into typed order lists; the JSONObject
				// above is used only for the flag and the message.
				CardListRetDatas resultInfo = gp.fromJson(result,
						CardListRetDatas.class);
				CardListRetDatas.CardListbean retdatas = resultInfo.getRetDatas();
				List<ShopOrderListbean> paySuccessList = retdatas
						.getPaySuccessList();
				List<ShopOrderListbean> payFailList = retdatas
						.getPayFailList();
				List<ShopOrderListbean> processingList = retdatas
						.getProcessingList();
				// Headline priority is paid, then processing, then failed; e.g. one paid and two
				// failed orders show the success headline while the failed list below still
				// appears. With all three lists null or empty the headline is left untouched.
				if (paySuccessList != null && paySuccessList.size() > 0) {
					activity.payResultView.setText(activity.getResources().getString(R.string.tv_pay_success));
					activity.payResultView.setTextColor(activity.getResources().getColor(R.color.cm_text_green));
					Drawable drawable = activity.getResources().getDrawable(R.drawable.card_pay_success);
					// setCompoundDrawables draws nothing without bounds; the minimum width and
					// height set the icon's size above the text.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					activity.payResultView.setCompoundDrawables(null, drawable,
							null, null);
					// Only this branch fills successOrders; clearing first keeps a repeated query
					// from doubling the rows.
					activity.successOrders.clear();
					activity.successOrders.addAll(paySuccessList);
					activity.successAdapter.setOrders(activity.successOrders);
				} else if (processingList != null && processingList.size() > 0) {
					activity.payResultView.setText(activity.getResources().getString(R.string.tv_pay_success));
					activity.payResultView.setTextColor(activity.getResources().getColor(R.color.cm_text_green));
					Drawable drawable = activity.getResources().getDrawable(R.drawable.card_pay_success);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					activity.payResultView.setCompoundDrawables(null, drawable,
							null, null);
				} else if (payFailList != null && payFailList.size() > 0) {
					activity.payResultView.setText(activity.getResources().getString(R.string.tv_pay_fail));
					activity.payResultView.setTextColor(activity.getResources().getColor(R.color.cm_text_red));
					Drawable drawable = activity.getResources().getDrawable(R.drawable.card_pay_fail);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					activity.payResultView.setCompoundDrawables(null, drawable,
							null, null);
				}

				// Tested apart from the headline, so failures are listed even under a success
				// headline.
				if (payFailList != null && payFailList.size() > 0) {
					activity.failTextView.setVisibility(View.VISIBLE);
					activity.failList.setVisibility(View.VISIBLE);
					activity.failOrders.clear();
					activity.failOrders.addAll(payFailList);
					activity.failAdapter.setOrders(activity.failOrders);
				} else {
					activity.failTextView.setVisibility(View.GONE);
					activity.failList.setVisibility(View.GONE);
				}

				if (processingList != null && processingList.size() > 0) {
					activity.processLayout.setVisibility(View.VISIBLE);
					
					activity.processTextView.setVisibility(View.VISIBLE);
					activity.processList.setVisibility(View.VISIBLE);
					activity.processOrders.clear();
					activity.processOrders.addAll(processingList);
					activity.processAdapter.setOrders(activity.processOrders);

					activity.refreshButton.setVisibility(View.VISIBLE);
					activity.loadingLayout.setVisibility(View.GONE);
					activity.retryView.setVisibility(View.GONE);
					// Stored on the activity so the tick runnable can cancel it. With retryCount
					// 10 and a 1000 ms period starting at 0 ms, the ticks at 0 to 9 s set retrying
					// true, and the tick at 10 s clears it and cancels.
					activity.retryTask = new CardPayResultCountdownTask(this);
					activity.retryCount = 10;
					activity.retryTimer.schedule(activity.retryTask, 0, 1000);

				} else {
					activity.processLayout.setVisibility(View.GONE);
					
					activity.processTextView.setVisibility(View.GONE);
					activity.processList.setVisibility(View.GONE);
				}
			} else {
				// On a false execSuccess only the server's message is shown; the content and
				// bottom bar stay as they were.
				CommonUtils.showSingleToast(activity,
						jsonObject.getString("execMsg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void dismissProgress() {
		activity.progressDialog.cancel();
	}
	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
		activity.progressDialog.cancel();
	}
}
