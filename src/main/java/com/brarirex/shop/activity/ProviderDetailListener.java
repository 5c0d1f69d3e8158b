package com.brarirex.shop.activity;

import com.android.volley.VolleyError;
import com.brarirex.adapter.ProviderProductAdapter;
import com.brarirex.bean.ProviderProductBean2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a page of the shop's goods loaded by loadProducts in the grid.
 */
class ProviderDetailListener implements RequestListener {
	final ProviderDetailsActivity activity;

	ProviderDetailListener(ProviderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("execSuccess")) {
				List<ProviderProductBean2> list = new Gson().fromJson(json.getString("retDatas"),
						new TypeToken<List<ProviderProductBean2>>() {
						}.getType());
				activity.products.clear();
				activity.products.addAll(list);
				activity.productGrid.setAdapter(new ProviderProductAdapter(activity, activity.products,
						activity.shopId, activity.corpId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}
}
