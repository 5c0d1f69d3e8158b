/*
 * Handles the response to a paged business-list request for the fragment it holds. Every outcome
 * first ends the list view's refresh and load-more states and resets hasMore. A response with
 * execSuccess true has its "retDatas" array parsed into business beans and appended to the
 * fragment's bean list, which a refresh clears first. A non-empty page goes to the adapter and
 * advances pageIndex. An empty page shows the no-data view on page 1, or a toast on later pages.
 */
package com.brarirex.search.activity.fragment;

import android.widget.Toast;

import com.brarirex.bean.SearchBussinessBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BusinessListRequestListener implements RequestListener {
	final SearchBussinessListPagerFragment fragment;

	BusinessListRequestListener(final SearchBussinessListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestSuccess(String result) {
		// On a refresh the list view is shown again before any results are applied.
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
				Gson parser = new Gson();
				// The TypeToken subclass carries the generic List<SearchBussinessBean> type, so
				// Gson builds a typed bean list rather than untyped objects.
				Type type = new BusinessListTypeToken(this).getType();
				List<SearchBussinessBean> tempList = parser
						.fromJson(jsonObject.getString("retDatas"), type);
				if (fragment.isRefresh) {
					fragment.beans.clear();
				}
				if (tempList != null && tempList.size() > 0) {
					for (int i = 0; i < tempList.size(); i++) {
						fragment.beans.add(tempList.get(i));
					}
					fragment.adapter.setBeans(fragment.beans);
					// pageIndex grows only when items arrive, so after an empty page it keeps its
					// value.
					fragment.pageIndex = fragment.pageIndex + 1;
				} else {
					// pageIndex still being 1 means the very first page was empty, so the
					// empty-state view is shown; at pageIndex 3 an empty page only raises a toast.
					if (fragment.pageIndex == 1) {
						fragment.showNoData();
					} else {
						Toast.makeText(fragment.activity, "没有更多数据了!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON failure repeats the same list-view reset that already ran above.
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
