/*
 * Handles the reply to a record detail request for CardRecordDetailActivity and writes straight
 * into that activity's views and shared fields. On success it parses retDatas into a
 * DrawMoneyRecordDetailBean, styles the status text by withdrawalsStatus, fills dataMap slots 0 to
 * 5 and refreshes the adapter. Otherwise it toasts execMsg. Every callback cancels the activity's
 * progress dialog.
 */
package com.brarirex.member.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.DrawMoneyRecordDetailBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class CardRecordDetailRequestListener implements RequestListener{

	final CardRecordDetailActivity activity;

	CardRecordDetailRequestListener(CardRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		// The dialog is cancelled before parsing, so it closes even when the body is malformed and
		// the catch below swallows the error.
		activity.progressDialog.cancel();
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("execSuccess")) {
				// The target type comes from a TypeToken subclass, and retDatas is read as a
				// string and parsed separately from the outer envelope.
				Type itemType = new DrawMoneyRecordTypeToken(this).getType();
				DrawMoneyRecordDetailBean item = (DrawMoneyRecordDetailBean) new com.google.gson.Gson().fromJson(json.getString("retDatas"), itemType);

				// Status "0" gets the orange processing style and "1" the green success style. Any
				// other value, including null, falls to the failure branch, and comparing from the
				// literal side keeps a null status from throwing.
				if("0".equals(item.getWithdrawalsStatus())){
					activity.paymentResultText.setText(activity.getResources().getString(R.string.record_pro));
					activity.paymentResultText.setTextColor(activity.getResources().getColor(R.color.cm_text_orange));
					Drawable drawable = activity.getResources().getDrawable(R.drawable.record_process);
					// setCompoundDrawables draws with the drawable's own bounds, so they are set
					// to its minimum size first; with empty bounds the icon would not show.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					activity.paymentResultText.setCompoundDrawables(drawable, null, null,null);
				}else if("1".equals(item.getWithdrawalsStatus())){
					activity.paymentResultText.setText(activity.getResources().getString(R.string.record_success));
					activity.paymentResultText.setTextColor(activity.getResources().getColor(R.color.cm_text_green));
					Drawable drawable = activity.getResources().getDrawable(R.drawable.record_success);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					activity.paymentResultText.setCompoundDrawables(drawable, null, null,null);
				}else{
					// Only the failure branch reveals failText; the other branches leave its
					// visibility as it was.
					activity.failText.setVisibility(View.VISIBLE);
					activity.paymentResultText.setText(activity.getResources().getString(R.string.record_fail));
					activity.paymentResultText.setTextColor(activity.getResources().getColor(R.color.cm_text_red));
					Drawable drawable = activity.getResources().getDrawable(R.drawable.record_fail);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					activity.paymentResultText.setCompoundDrawables(drawable, null, null,null);
				}

				// Slots 0 to 5 are fixed keys in the activity's dataMap, and all six are written
				// before notifyDataSetChanged so the refresh sees them together.
				activity.dataMap.put(0, item.getShippingNo());
				activity.dataMap.put(1, item.getCorpName());
				// Each amount is turned into a string with + "", passed through formatTwoDecimals
				// and prefixed with the ¥ sign.
				activity.dataMap.put(2, "¥"+CommonUtils.formatTwoDecimals(item.getShippingAmount()+""));
				activity.dataMap.put(3, item.getApplyAccountDate());
				activity.dataMap.put(4, "¥"+CommonUtils.formatTwoDecimals(item.getChargeAmount()+""));
				activity.dataMap.put(5, "¥"+CommonUtils.formatTwoDecimals(item.getWithdrawalsAmount()+""));

				activity.adapter.notifyDataSetChanged();
			} else {
				CommonUtils.showSingleToast(activity, json.getString("execMsg"));
			}
		} catch (JSONException e) {
			// A missing execSuccess, retDatas or execMsg key ends up here; the dialog is already
			// cancelled and the views keep their earlier content.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
		activity.progressDialog.cancel();
	}

	@Override
	public void dismissProgress() {
		activity.progressDialog.cancel();
	}

}
