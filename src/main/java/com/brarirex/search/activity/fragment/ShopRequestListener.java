/*
 * Processes a paged shop-search response for the shop fragment. Each outcome ends the list view's
 * refresh and load-more states and resets hasMore. With execSuccess true the whole response is
 * parsed into BusinessListTwoBean. Its retDatas shops are appended to shopList, which a refresh
 * clears first, then handed to the adapter, and pageIndex advances. An empty page shows the
 * no-data view at pageIndex 1 or a toast later, and showList also runs from dismissProgress on
 * refresh.
 */
package com.brarirex.search.activity.fragment;

import android.widget.Toast;

import com.brarirex.bean.BusinessListTwoBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ShopRequestListener implements RequestListener {
	final SearchShopListPagerFragment fragment;

	ShopRequestListener(SearchShopListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestSuccess(String result) {
		if (fragment.isRefresh) {
			fragment.showList();
		}
		fragment.hasMore = false;
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
		try {
			JSONObject jsonObject = new JSONObject(result);
			boolean flag;
			flag = jsonObject.getBoolean("execSuccess");
			if (flag) {
				// On a refresh the old shops are dropped before the new page is parsed, so the
				// list holds only the fresh results.
				if (fragment.isRefresh) {
					fragment.shopList.clear();
				}
				Gson gsonParser = new Gson();
				BusinessListTwoBean tempList = gsonParser
						.fromJson(result, BusinessListTwoBean.class);
				List<BusinessListTwoBean.BusinessTwoBean> tempShop = tempList.getRetDatas();
				if (tempShop != null && tempShop.size() > 0) {
					// The whole page is appended at once; for example, a 10-item page added to 20
					// listed shops leaves 30.
					fragment.shopList.addAll(tempShop);
					fragment.adapter.setBusinessList(fragment.shopList);
					fragment.pageIndex = fragment.pageIndex + 1;
				} else {
					if (fragment.pageIndex == 1) {
						fragment.showNoData();
					} else {
						Toast.makeText(fragment.activity, "没有更多数据了!",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(fragment.activity, "请求数据失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			fragment.hasMore = false;
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			fragment.listView.setRefreshTime("刚刚");
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		fragment.hasMore = false;
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
		// A refresh restores the list view here as well as at the start of requestSuccess.
		if (fragment.isRefresh) {
			fragment.showList();
		}
	}
}
