/*
 * Handles the server reply to a favorite-cancel post, reaching the adapter through two parent
 * links: the click listener, then its long-press listener. Each callback hides the progress dialog
 * first.
 */
package com.brarirex.member.mystore.adapter;

import com.android.volley.VolleyError;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFavoriteResponseListener implements RequestListener {

		final CancelFavoriteListener parent;

		CancelFavoriteResponseListener(CancelFavoriteListener parent) {
			this.parent = parent;
		}

		@Override
		public void requestSuccess(String response) {
			parent.parent.adapter.progressDialog.cancel();
			try {
				JSONObject obj = new JSONObject(response);
				// Only an execSuccess of true removes the row at the position captured at long
				// press and redraws the list. A false flag leaves the list unchanged, and bad JSON
				// or a missing key is printed and ignored.
				if (obj.getBoolean("execSuccess") == true) {
					CommonUtils.showSingleToast(parent.parent.adapter.context,
							"取消收藏成功");

					parent.parent.adapter.items.remove(parent.parent.position);
					parent.parent.adapter.notifyDataSetChanged();
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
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
