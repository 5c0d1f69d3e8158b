package com.brarirex.shop.activity.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.ProviderProductBean;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends a page of the shop's goods (page 1 replaces the list) and moves to the next page.
 */
class ProductListCallback implements RequestListener {
	final EvaluateFragment fragment;
	final int pageIndex;

	ProductListCallback(EvaluateFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("execSuccess")) {
				List<ProviderProductBean> page = new Gson().fromJson(json.getString("retDatas"),
						new ProviderProductListType().getType());
				if (pageIndex == 1) {
					fragment.products.clear();
				}
				if (page != null && page.size() > 0) {
					fragment.products.addAll(page);
					fragment.pageIndex = pageIndex + 1;
				} else if (pageIndex > 1) {
					Toast.makeText(fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
				}
				if (fragment.adapter != null) {
					fragment.adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(fragment.activity, json.optString("execMsg"), Toast.LENGTH_SHORT).show();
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
