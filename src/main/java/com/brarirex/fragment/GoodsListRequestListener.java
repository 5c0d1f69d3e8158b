/*
 * Parses one searchGoods reply into SearchFragment's shared goods list and pageIndex, then hands
 * the list to goodsAdapter; it reads isRefreshing but never resets it.
 */
package com.brarirex.fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.GoodsGBean;
import com.brarirex.bean.GoodsListGBean;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a page of searchGoods results: a refresh replaces the rows, a later page is appended;
 * a page with rows moves pageIndex on.
 */
class GoodsListRequestListener implements RequestListener {
	final SearchFragment fragment;

	GoodsListRequestListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestSuccess(String result) {
		try {
			// On a false execSuccess it shows a toast and returns with nothing changed; a missing
			// key ends in the printed JSONException.
			if (!new JSONObject(result).getBoolean("execSuccess")) {
				Toast.makeText(fragment.activity, "请求数据失败，请稍后重试!", Toast.LENGTH_SHORT).show();
				return;
			}
			List<GoodsGBean> page = new Gson().fromJson(result, GoodsListGBean.class).getRetDatas();
			// The clear runs only after a successful reply, so the old rows survive a failed
			// refresh.
			if (fragment.isRefreshing) {
				fragment.goods.clear();
			}
			// A page of 20 goods moves pageIndex from 3 to 4; an empty or null page leaves it at
			// 3.
			if (page != null && page.size() > 0) {
				fragment.goods.addAll(page);
				fragment.pageIndex++;
			}
			// Passes the fragment's own list, so the adapter and the fragment share one goods
			// list.
			fragment.goodsAdapter.setData(fragment.goods);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		// Only printed; the list, pageIndex and isRefreshing are not touched.
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}
}
