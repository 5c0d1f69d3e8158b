/*
 * Handles the server reply to a batch shelving request sent by ForSaleGoodsFragment.batchShelves.
 * Success needs both execSuccess and retDatas.putawayRs to be true; it then shows a toast, raises
 * the fragment's putawaySuccess flag and reloads the for-sale list from page 1. Any other reply
 * shows a failure toast.
 */
package com.brarirex.goods.activity.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class BatchShelvesListener implements RequestListener {
	final ForSaleGoodsFragment fragment;

	BatchShelvesListener(ForSaleGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject object = new JSONObject(response);
			if (object.getBoolean("execSuccess")) {
				JSONObject retDatas=object.getJSONObject("retDatas");
				if(retDatas.getBoolean("putawayRs")){
					Toast.makeText(fragment.activity,
							"批量上架成功!", Toast.LENGTH_SHORT)
							.show();
					// These fields must be set before loadGoodsList, because ForSaleListListener
					// reads isRefresh when the reply arrives to decide whether to clear the list.
					// The reload goes through the loading guard, so it is skipped while a list
					// request is still pending.
					fragment.isRefresh = true;
					fragment.pageIndex = 1;
					fragment.putawaySuccess=true;
					fragment.loadGoodsList(fragment.userId);
				}else{
					Toast.makeText(fragment.activity,
							"批量上架失败，请稍后重试", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(fragment.activity,
						"批量上架失败，请稍后重试", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {

	}

	@Override
	public void dismissProgress() {

	}

}
