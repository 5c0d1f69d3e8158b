/*
 * Parses one querySuppliersList reply into SearchFragment's shared stores list and pageIndex, then
 * hands the list to storeAdapter; it reads the fragment's isRefreshing flag but never resets it.
 */
package com.brarirex.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.BusinessListTwoBean;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a page of querySuppliersList results: a refresh replaces the rows, a later page is
 * appended; a page with rows moves pageIndex on.
 */
class BusinessListRequestListener implements RequestListener {
	final SearchFragment fragment;

	BusinessListRequestListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			// A false execSuccess shows a toast and returns before any change, so rows and
			// pageIndex stay as they were; a missing key throws JSONException, which is only
			// printed.
			if (!new JSONObject(result).getBoolean("execSuccess")) {
				Toast.makeText(fragment.activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
				return;
			}
			List<BusinessListTwoBean.BusinessTwoBean> page = new Gson().fromJson(result,
					BusinessListTwoBean.class).getRetDatas();
			// The clear runs only after the success check, so a failed refresh keeps the old rows.
			if (fragment.isRefreshing) {
				fragment.stores.clear();
			}
			// Only a page with rows moves pageIndex on: from 1, a page of 10 rows makes it 2,
			// while an empty or null page leaves it at 1.
			if (page != null && page.size() > 0) {
				fragment.stores.addAll(page);
				fragment.pageIndex++;
			}
			// The adapter gets the same list object each time, whether it was replaced or appended
			// to.
			fragment.storeAdapter.setBusinessList(fragment.stores);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		// A network error is only printed; no toast appears and the fragment's state is left as it
		// was.
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}
}
