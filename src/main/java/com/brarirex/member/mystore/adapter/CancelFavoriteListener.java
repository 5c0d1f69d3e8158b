/*
 * Sends the request that cancels one favorite after the user confirms. It closes the prompt dialog
 * and shows the shared progress dialog. It then builds a JSON body with the user id, favorite type
 * and goods id, and posts it. CancelFavoriteResponseListener handles the reply.
 */
package com.brarirex.member.mystore.adapter;

import android.view.View;

import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFavoriteListener implements View.OnClickListener {

	final FavoriteLongClickListener parent;

	CancelFavoriteListener(FavoriteLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.cancel();
		parent.adapter.progressDialog.show();
		JSONObject param = new JSONObject();
		try {
			param.put("AR-S",
					"MAS-S-MS-User");
			param.put("AR-S-M",
					"deleteFavorite");
			param.put("userId", parent.adapter.userId);
			param.put("favoriteType", "1");
			param.put("favoriteAllId", parent.bean.getGoodsId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole JSON object travels as one string in the single form field AR-WI.
		params.put("AR-WI", param.toString());
		YYRequest.post(parent.adapter.context,
				"http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new CancelFavoriteResponseListener(this));
	}

}
