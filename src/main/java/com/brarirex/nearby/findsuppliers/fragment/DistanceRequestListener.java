/*
 * Handles the server reply for a NearDistanceFragment's nearby-business list, writing into its
 * shared businessList, adapter, pageIndex and list view. Every callback stops the refresh and
 * load-more indicators. On a refresh, a successful reply clears the old rows before appending the
 * new page. An empty reply at page 1 in mode 0 shows the no-result view instead of a toast.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarirex.bean.BusinessListTwoBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 请求到服务器上的数据
class DistanceRequestListener implements RequestListener {
	final NearDistanceFragment fragment;

	DistanceRequestListener(NearDistanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestSuccess(String response) {
		if (fragment.isRefresh) {
			fragment.showList();
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
		try {
			// If the execSuccess key is missing, JSONException is thrown, and the catch below only
			// resets the list view state.
			boolean success = new JSONObject(response).getBoolean("execSuccess");
			if (success) {
				if (fragment.isRefresh) {
					// Rows are cleared only after execSuccess is true, so a failed refresh keeps
					// the old rows.
					fragment.businessList.clear();
					fragment.adapter.notifyDataSetChanged();
				}
				BusinessListTwoBean retjson = new Gson().fromJson(response, BusinessListTwoBean.class);
				List<BusinessListTwoBean.BusinessTwoBean> data = retjson.getRetDatas();
				if (data != null && data.size() > 0) {
					fragment.businessList.addAll(data);
					fragment.adapter.notifyDataSetChanged();// 刷新
					// pageIndex advances only when rows arrive, for example from 1 to 2. An empty
					// reply at pageIndex 1 therefore means nothing was found, while a later empty
					// reply means the list is exhausted.
					fragment.pageIndex++;
				} else {
					if (fragment.pageIndex == 1 && fragment.mode == 0) {
						fragment.showNoResult();
					} else {
						Toast.makeText(fragment.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				fragment.loadingLayout.setVisibility(View.GONE);
				Toast.makeText(fragment.activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			if (fragment.isRefresh) {
				fragment.showList();
			}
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
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
	}

	@Override
	public void dismissProgress() {
		if (fragment.isRefresh) {
			fragment.showList();
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
	}
}
