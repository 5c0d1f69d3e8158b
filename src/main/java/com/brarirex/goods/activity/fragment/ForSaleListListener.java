/*
 * Applies a for-sale page reply to ForSaleGoodsFragment. Every callback first clears loading and
 * stops the pull indicators, so the next request can go out. On success the parsed retDatas list
 * is appended to goodsList, after clearing it when isRefresh is set, and pageIndex advances. An
 * empty page leaves pageIndex unchanged, so load-more asks for the same page again.
 */
package com.brarirex.goods.activity.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.brarirex.bean.GoodsListItemBeanSell;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ForSaleListListener implements RequestListener {
	final ForSaleGoodsFragment fragment;

	ForSaleListListener(ForSaleGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestSuccess(String response) {
		fragment.loading = false;
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
		try {
			JSONObject object = new JSONObject(response);
			if (object.getBoolean("execSuccess")) {
				// The list is cleared before parsing, so a refresh whose retDatas is empty still
				// empties the list, and the else branch hands the empty list to the adapter.
				if (fragment.isRefresh)
					fragment.goodsList.clear();
				Type type = new ForSaleListType(this).getType();
				List<GoodsListItemBeanSell> goods = new Gson().fromJson(
						object.getString("retDatas"), type);
				if (goods != null && goods.size() > 0) {
					for (int i = 0; i < goods.size(); i++) {
						fragment.goodsList.add(goods.get(i));
					}
					fragment.adapter.setGoodsList(fragment.goodsList,
							fragment.isRefresh);
					// For example, with pageIndex 2 a reply of 10 items makes the next load-more
					// ask for page 3.
					fragment.pageIndex++;
				} else {
					fragment.adapter.setGoodsList(fragment.goodsList, fragment.isRefresh);
					Toast.makeText(fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(fragment.activity, "请求数据失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		fragment.loading = false;
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
	}

	@Override
	public void dismissProgress() {
		fragment.loading = false;
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
	}
}
