/*
 * Handles the server reply to the delete-favourite post. A true execSuccess flag shows a toast,
 * removes the provider at the position the long-click listener captured and refreshes the list.
 * The error and dismiss callbacks both close the adapter's progress dialog.
 */
package com.brarirex.adapter;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFavoriteRequestListener implements RequestListener{
	
	final CancelFavoriteClickListener parent;

	CancelFavoriteRequestListener(CancelFavoriteClickListener parent) {
		this.parent=parent;
	}

	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// A false flag leaves the list unchanged, and a reply without the key throws
			// JSONException, which is only logged.
			if (json.getBoolean("execSuccess")) {
				CommonUtils.showSingleToast(parent.parent.adapter.context, "取消收藏成功");
				// The position was saved when the row was last bound, so it matches the list only
				// if the list has not changed since.
				parent.parent.adapter.providers.remove(parent.parent.position);
				parent.parent.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		parent.parent.adapter.progressDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
		parent.parent.adapter.progressDialog.cancel();
	}
}
