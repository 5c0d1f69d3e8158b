/*
 * Handles the confirm button of the cancel-favourite dialog. It closes that dialog and the
 * adapter's progress dialog, then builds a JSON body naming a service and the deleteFavorite
 * method, the user, type "2" and the provider's shop id. It wraps the body under one form key and
 * posts it, and CancelFavoriteRequestListener handles the reply.
 */
package com.brarirex.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFavoriteClickListener implements OnClickListener{
	
	final FavoriteLongClickListener parent;

	CancelFavoriteClickListener(FavoriteLongClickListener parent) {
		this.parent=parent;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.cancel();
		parent.adapter.progressDialog.cancel();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-MS-User");
			json.put("AR-S-M", "deleteFavorite");
			// The adapter's sourceTag is what goes out as the user id.
			json.put("userId", parent.adapter.sourceTag);
			json.put("favoriteType", "2");
			json.put("favoriteAllId", parent.provider.getShopsId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams param = new RequestParams();
		param.put("AR-WI", json.toString());
		YYRequest.post(parent.adapter.context, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", param, new CancelFavoriteRequestListener(this));
	}
}
