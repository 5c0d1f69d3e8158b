/*
 * Loads the return detail for SellerReturnGoodActivity. The wait dialog closes first. On success,
 * scrollContent is shown, retDatas is parsed into detailBean and rendered with showReturnDetail;
 * on failure, execMsg is toasted. The contact and message-board click listeners later read the
 * detailBean set here.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class SellerReturnGoodDetailListener implements RequestListener {

	final SellerReturnGoodActivity activity;

	SellerReturnGoodDetailListener(SellerReturnGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		activity.waitDialog.cancel();
		try {
			JSONObject jObject = new JSONObject(response);
			boolean execSuccess = jObject.getBoolean("execSuccess");
			if (execSuccess) {
				// Made visible before parsing, so it stays visible even if reading retDatas
				// throws.
				activity.scrollContent.setVisibility(View.VISIBLE);
				Type sellerReturnGoodDetailType = new SellerReturnGoodDetailTypeToken(
						this).getType();
				Gson gsonParser = new Gson();
				// Replaces any earlier detailBean with the newly parsed one.
				activity.detailBean = gsonParser.fromJson(
						jObject.getString("retDatas"),
						sellerReturnGoodDetailType);
				activity.showReturnDetail(activity.detailBean);
			} else {
				String msg = jObject.getString("execMsg");
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The wait dialog is cancelled here, not in dismissProgress.
	 */
	@Override
	public void requestError(VolleyError e) {
		// The VolleyError message is toasted right after the dialog closes.
		activity.waitDialog.cancel();
		String errorMsg = e.getMessage();
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Left empty because requestSuccess also cancels the dialog, at its start.
	 */
	@Override
	public void dismissProgress() {

	}

}
