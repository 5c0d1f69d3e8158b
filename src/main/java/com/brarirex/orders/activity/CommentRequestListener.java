/*
 * Handles the reply to the evaluation request for AddCommentGoodActivity and writes the returned
 * evaluation into that activity's fields and views. Each callback first cancels the activity's
 * wait dialog. On success the reply is checked for an execSuccess flag, parsed with Gson into
 * EvaluationResultDean, and its detail is copied onto the screen.
 */
package com.brarirex.orders.activity;

import android.view.View;

import com.brarirex.bean.EvaluationResultDean;
import com.brarirex.orders.after.adapter.PicGridAdapter;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用： 评价请求响应监听事件
 */
class CommentRequestListener implements RequestListener {
	/**
	 * Shared with the activity: the success callback writes goodsEvalId, picPaths and the text
	 * views straight into it, so these must exist before a reply arrives.
	 */
	final AddCommentGoodActivity activity;

	CommentRequestListener(AddCommentGoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		activity.waitDialog.cancel();
		try {
			JSONObject object = new JSONObject(response);
			// getBoolean throws JSONException when the key is missing, which lands in the catch
			// and leaves the screen unchanged.
			boolean flag = object.getBoolean("execSuccess");
			if (flag) {
				EvaluationResultDean resultDean = new com.google.gson.Gson().fromJson(response,
						EvaluationResultDean.class);
				EvaluationResultDean.EvaluationDetailBean result = resultDean.getRetDatas();
				activity.goodsEvalId = result.getGoodsEvalId();
				
				activity.contentText.setText(result.getEvalContent());
				activity.dateText.setText(result.getEvalDate());
				activity.picPaths = result.getEvalPicList();
				// A null or empty picture list hides the grid. Otherwise a new adapter is built
				// over the same list stored in picPaths.
				if (activity.picPaths != null && activity.picPaths.size() > 0) {
					activity.picGrid.setVisibility(View.VISIBLE);
					PicGridAdapter picAdapter = new PicGridAdapter(activity,
							activity.picPaths);
					activity.picGrid.setAdapter(picAdapter);
				} else {
					activity.picGrid.setVisibility(View.GONE);
				}
				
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
