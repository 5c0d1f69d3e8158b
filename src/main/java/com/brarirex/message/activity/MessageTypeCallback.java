/*
 * Applies a getInnerSMSCategories reply to InfromationTypeActivity. It closes the wait dialog and
 * pull indicators and clears isLoading. If execSuccess is true, it parses the reply into typeBean
 * with Gson, sorts retDatas newest last date first and merges them into types, advancing
 * pageIndex. It then switches between the list and emptyView and refreshes the adapter.
 */
package com.brarirex.message.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.MessageTypeRetBean;
import com.brarirex.bean.MessageTypeRetBean.MessageTypeBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MessageTypeCallback implements RequestListener {
	final InfromationTypeActivity activity;

	MessageTypeCallback(InfromationTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		activity.waitDialog.cancel();
		activity.isLoading = false;
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime("刚刚");
		try {
			JSONObject json = new JSONObject(result);
			boolean execSuccess = json.getBoolean("execSuccess");
			if (execSuccess) {
				// Runs before parsing, so a refresh or resume replaces the categories.
				if (activity.isRefresh) {
					activity.types.clear();
				}
				Type type = new MessageTypeTypeToken(this).getType();
				Gson parser = new Gson();
				activity.typeBean = (MessageTypeRetBean) parser.fromJson(result, type);
				List<MessageTypeBean> retDatas = activity.typeBean.getRetDatas();
				// Sorting covers only the received reply; on load-more the page is added after the
				// entries already held.
				if (retDatas != null) {
					Collections.sort(retDatas, new MessageTypeComparator(this));
				}
				if (retDatas != null && retDatas.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.INVISIBLE);

					// Compares against the count held before appending: with totalCount 6 and 6
					// held, a repeated reply only toasts. With 0 held after a refresh, 6 are added
					// and pageIndex becomes 2.
					if (activity.typeBean.getTotalCount() == activity.types.size()) {
						Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT)
								.show();
					} else {
						activity.types.addAll(retDatas);
						activity.pageIndex++;
					}
				} else {
					// With nothing held, emptyView replaces the list; otherwise only the
					// no-more-data toast appears.
					if (activity.types.size() == 0) {
						activity.listView.setVisibility(View.INVISIBLE);
						activity.emptyView.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT)
								.show();
					}
				}
				activity.adapter.setMessageTypes(activity.types);
				activity.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			activity.isLoading = false;
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.isLoading = false;
		activity.waitDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}
}
