/*
 * Handles the goods page response for a GoodsListFragment and updates its list state and views
 * directly. On success it stops the pull indicators, clears the list if the request was a refresh,
 * and records totalCount. It then either shows the empty or end-of-data state, or parses retDatas,
 * appends it and advances pageIndex. An error response stops the indicators, and a
 * NoConnectionError also swaps the list for the no-network panel.
 */
package com.brarirex.member.mystore.fragment;

import android.view.View;

import com.brarirex.bean.MyStoreBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsResponseListener implements RequestListener {
	
	private final GoodsListFragment fragment;
	
	GoodsResponseListener(GoodsListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void dismissProgress() {
	}

	@Override
	public void requestSuccess(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// When execSuccess is false, the loading indicators stop and execMsg is shown in a toast;
			// the list and page stay as they are.
			if (jsonObject.getBoolean("execSuccess")) {
				fragment.listStateLayout.setVisibility(View.GONE);
				fragment.listView.stopRefresh();
				fragment.listView.stopLoadMore();
				// Stamps the pull header with the time of this successful load.
				fragment.listView.setRefreshTime(android.text.format.DateFormat.format("MM-dd HH:mm", System.currentTimeMillis()).toString());
				// A refresh clears the list before the count check, so page one is compared
				// against an empty list.
				if (fragment.isRefresh) {
					fragment.goodsList.clear();
				}
				// The TypeToken subclass carries List<MyStoreBean>, so Gson builds typed elements
				// instead of plain maps.
				Type type = new GoodsTypeToken(this).getType();
				Gson parser = new Gson();
				fragment.totalCount = jsonObject.getInt("totalCount");
				// If the list already holds totalCount items, retDatas is not parsed. A total of
				// zero shows the empty panel, and any other total means the end was reached. For
				// example, with totalCount 40 and 40 items loaded, a third load-more only shows
				// the no-more-data footer.
				if (jsonObject.getInt("totalCount") == fragment.goodsList
						.size()) {
					if (jsonObject.getInt("totalCount") == 0) {
						fragment.listView.setVisibility(View.GONE);
						fragment.noDataLayout.setVisibility(View.VISIBLE);

					} else {
						fragment.listView.showNoMoreData();
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.noDataLayout.setVisibility(View.GONE);
						CommonUtils.showSingleToast(fragment.getActivity(),
								"没有更多数据了!");
					}
				} else {
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.noDataLayout.setVisibility(View.GONE);
					List<MyStoreBean> list = parser.fromJson(
							jsonObject.getString("retDatas"), type);
					if (list == null || list.size() <= 0) {
						// 没有更多数据
						fragment.listView.showNoMoreData();
						CommonUtils.showSingleToast(fragment.getActivity(),
								"没有更多数据了!");
					} else {
						// Appends the page and hands the whole list back to the adapter. pageIndex
						// advances only here, so an empty page is requested again on the next
						// load.
						fragment.goodsList.addAll(list);
						fragment.goodsAdapter.setItems(fragment.goodsList);
						fragment.pageIndex++;
					}
				}
			} else {
				fragment.listView.stopRefresh();
				fragment.listView.stopLoadMore();
				CommonUtils.showSingleToast(fragment.getActivity(),
						jsonObject.getString("execMsg"));
			}
		} catch (JSONException e) {
			// A malformed body or a missing key is only logged.
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		error.printStackTrace();
		// Only a missing connection changes the layout. Other errors just stop the indicators.
		if (error instanceof NoConnectionError) {
			fragment.netDetailLayout.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.noNetworkLayout.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.listStateLayout.setVisibility(View.VISIBLE);
		}
	}

}
