/*
 * Processes a paged product-search response for the production fragment. Every callback first ends
 * the list view's refresh and load-more states. With execSuccess true, the whole response is
 * parsed into GoodsListGBean, and its retDatas goods are appended to goodsList, which a refresh
 * clears first. The list is then given to the adapter and pageIndex advances. An empty page shows
 * the no-data view on page 1 or the list view's no-more-data state later, and execSuccess false
 * shows a failure toast.
 */
package com.brarirex.search.activity.fragment;

import android.widget.Toast;

import com.brarirex.bean.GoodsGBean;
import com.brarirex.bean.GoodsListGBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ProductionRequestListener implements RequestListener {
	final SearchProductionListPagerFragment fragment;

	ProductionRequestListener(SearchProductionListPagerFragment fragment) {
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
				Gson gsonParser = new Gson();
				// Here the whole result string is parsed, and the goods list is read from the
				// bean's retDatas field.
				GoodsListGBean tempList = gsonParser.fromJson(result, GoodsListGBean.class);
				List<GoodsGBean> tempGoodsList = tempList.getRetDatas();
				if (fragment.isRefresh) {
					fragment.goodsList.clear();
				}
				if (tempGoodsList != null && tempGoodsList.size() > 0) {
					for (int i = 0; i < tempGoodsList.size(); i++) {
						fragment.goodsList.add(tempGoodsList.get(i));
					}
					fragment.adapter.setData(fragment.goodsList);
					// pageIndex moves up by one only when goods arrive; for example, after page 1
					// returns items it becomes 2, and an empty reply leaves it unchanged.
					fragment.pageIndex = fragment.pageIndex + 1;
				} else {
					if (fragment.pageIndex == 1) {
						fragment.showNoData();
					} else {
						// This path is reached when pageIndex is above 1, so goods from earlier
						// pages stay listed under the no-more-data state.
						fragment.listView.showNoMoreData();
					}
				}
			} else {
				Toast.makeText(fragment.activity, "请求数据失败，请稍后重试!", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.hasMore = false;
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			fragment.listView.setRefreshTime("刚刚");
		}
	}

	@Override
	public void requestError(VolleyError error) {
		if (fragment.isRefresh) {
			fragment.showList();
		}
		System.err.println(error);
		fragment.hasMore = false;
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
	}

	@Override
	public void dismissProgress() {
	}
}
