package com.brarirex.shop.activity;

import com.android.volley.VolleyError;
import com.brarirex.adapter.ProviderProductAdapter;
import com.brarirex.bean.ProviderNewestProductBean;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the shop's newest goods, or a page of them loaded by loadProducts, in the grid under the
 * company header.
 */
class ProductListListener implements RequestListener {
	final ProviderDetailsActivity activity;

	ProductListListener(ProviderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("execSuccess")) {
				List<ProviderNewestProductBean> list = new Gson().fromJson(json.getString("retDatas"),
						new ProviderProductList2Type().getType());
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
