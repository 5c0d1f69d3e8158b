/*
 * Appends one page of message board entries to MessageBoardActivity's list and advances its page
 * counter. When the activity is refreshing, the stored messages are cleared first, so the new page
 * replaces them. An empty page shows a no-more-data toast and leaves pageIndex unchanged, so the
 * next load asks for the same page again. Every callback hides the wait dialog.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.bean.MessageBoardRetBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MessageBoardLoadListener implements RequestListener {
    final MessageBoardActivity activity;

    MessageBoardLoadListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.waitDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                activity.listView.setVisibility(View.VISIBLE);
                // The clear happens only after execSuccess reads true, so a failed refresh keeps
                // the earlier messages on screen.
                if (activity.isRefreshing) {
                    activity.messages.clear();
                }
                MessageBoardRetBean messageBoardRetBean = new com.google.gson.Gson().fromJson(response,MessageBoardRetBean.class);
                List<MessageBoardRetBean.MessageBoardBean> messages = messageBoardRetBean.getRetDatas();
                if (messages != null && messages.size() > 0) {
                    activity.messages.addAll(messages);
                    // The adapter shows activity.messages, which keeps every page.
                    activity.adapter.setMessages(activity.messages);
                    activity.pageIndex++;
                } else {
                    CommonUtils.showSingleToast(activity,"没有更多数据了");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        activity.waitDialog.cancel();
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();

    }
}
