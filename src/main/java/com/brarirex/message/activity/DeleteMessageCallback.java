/*
 * Handles the server reply to a single-message delete started by DeleteMessageClickListener,
 * reaching the messages screen through that listener's long-click listener. On a true execSuccess
 * it toasts and reloads page 1 of the list. On a false flag, a request error or a dismissal, it
 * only closes the wait dialog.
 */
package com.brarirex.message.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteMessageCallback implements RequestListener {
	final DeleteMessageClickListener clickListener;

	DeleteMessageCallback(DeleteMessageClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void requestSuccess(String result) {
		clickListener.longClickListener.activity.waitDialog.cancel();
		try {
			JSONObject json = new JSONObject(result);
			// getBoolean throws JSONException when the key is missing or not a boolean; the catch
			// below logs it and leaves the list as it was.
			boolean execSuccess = json.getBoolean("execSuccess");
			if (execSuccess) {
				CommonUtils.showSingleToast(
						clickListener.longClickListener.activity, "删除成功");
				// With isRefresh set, MessageListCallback clears the old list before adding page
				// 1, so the deleted row disappears instead of being appended again.
				clickListener.longClickListener.activity.isRefresh = true;
				clickListener.longClickListener.activity.pageIndex = 1;
				clickListener.longClickListener.activity
						.loadMessages(clickListener.longClickListener.activity.userId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		clickListener.longClickListener.activity.waitDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
		clickListener.longClickListener.activity.waitDialog.cancel();
	}
}
