/*
 * Turns the adapter's selected goods ids into a batch shelving request for ForSaleGoodsFragment,
 * or shows a prompt toast when nothing is selected.
 */
package com.brarirex.goods.activity.fragment;

import android.view.View;

import com.brarirex.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadAllClickListener implements View.OnClickListener {
	final ForSaleGoodsFragment fragment;

	UploadAllClickListener(ForSaleGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A null selection and an empty one both take the toast branch, so batchShelves never gets
		// an empty array from here.
		if (fragment.adapter.getSelectedGoodsIds() != null
				&& fragment.adapter.getSelectedGoodsIds().size() > 0) {
			try {
				JSONArray array = new JSONArray();
				for (int i = 0; i < fragment.adapter.getSelectedGoodsIds().size(); i++) {
					JSONObject object = new JSONObject();
					object.put("goodsId", fragment.adapter.getSelectedGoodsIds().get(i));
					// Each entry pairs an id with a goodsStatus of "1"; for example, two selected
					// ids give a two-object array.
					object.put("goodsStatus", "1");
					array.put(object);
				}
				fragment.batchShelves(fragment.userId, array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(fragment.activity, "请选择要上传的货品");
		}
	}
}
