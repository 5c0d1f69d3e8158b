/*
 * Applies a getInnerSMSListByCate reply to InfromationActivity. It first closes the wait dialog
 * and the pull indicators and clears isLoading. Then, if execSuccess is true, it parses the whole
 * reply with Gson into messageBean and merges retDatas into activity.messages, advancing
 * pageIndex. The list is hidden, or a no-more-data toast shown, when a reply brings nothing new,
 * and the adapter is refreshed at the end of every successful reply.
 */
package com.brarirex.message.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.MessageBean;
import com.brarirex.bean.MessageBean.MessageItemBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MessageListCallback implements RequestListener {
	final InfromationActivity activity;

	MessageListCallback(InfromationActivity activity) {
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
				// Clearing comes before parsing, so on a refresh the reply replaces the list
				// instead of extending it.
				if (activity.isRefresh) {
					activity.messages.clear();
				}
				Type type = new MessageBeanTypeToken(this).getType();
				Gson parser = new Gson();
				activity.messageBean = (MessageBean) parser.fromJson(result, type);
				List<MessageItemBean> retDatas = activity.messageBean
						.getRetDatas();
				if (retDatas != null && retDatas.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);

					// Uses the count held before appending. With totalCount 25 and 20 held, a page
					// of 5 differs, so it is appended (25) and pageIndex goes 3→4. A later page
					// with 25 held only toasts.
					if (activity.messageBean.getTotalCount() == activity.messages
							.size()) {
						Toast.makeText(activity, "没有更多数据了",
								Toast.LENGTH_SHORT).show();
					} else {
						activity.messages.addAll(retDatas);
						activity.pageIndex++;
					}
				} else {
					// An empty reply with nothing held hides the list; with items held it only
					// reports that no more data exist.
					if (activity.messages.size() == 0) {
						activity.listView.setVisibility(View.INVISIBLE);
					} else {
						Toast.makeText(activity, "没有更多数据了",
								Toast.LENGTH_SHORT).show();
					}
				}
				activity.adapter.setMessageItems(activity.messages);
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
