/*
 * Handles a page of the source list. It clears the request flag and stops the list's refresh and
 * load-more indicators on success and on error alike. On execSuccess it then reads the shop
 * status, clears the list on refresh, appends the parsed UnRespondSourceBean items and hands them
 * to the adapter with that status.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.UnRespondSourceBean;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SeekSourceListRequestListener implements RequestListener {
     final SeekSourceListActivity activity;

    SeekSourceListRequestListener(SeekSourceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        // Reset first, so the flag is cleared even when parsing below throws.
        activity.isRequesting = false;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");

        try {
            JSONObject object = new JSONObject(response);
            boolean execSuccess = object.getBoolean("execSuccess");
            if (execSuccess) {

                JSONObject otherDatas = object.getJSONObject("otherDatas");
                // shopStatus is passed to the adapter with every list update; a missing otherDatas
                // or shopStatus throws and skips the update.
                activity.unusedState = otherDatas.getInt("shopStatus");

                // 刷新就把页面上的数据都清除了
                if (activity.isRefresh) {
                    activity.sources.clear();
                }

                Type type = new UnRespondSourceTypeToken(this).getType();
                Gson parser = new Gson();
                List<UnRespondSourceBean> sourceList = parser.fromJson(object.getString("retDatas"), type);
                // A non-empty page is appended and advances pageIndex. For example, a refresh
                // returning 10 items leaves sources holding just those 10, and pageIndex goes up
                // by one.
                if (sourceList != null && sourceList.size() > 0) {
                    for (int i = 0; i < sourceList.size(); i++) {
                        activity.sources.add(sourceList.get(i));
                    }
                    activity.sourceAdapter.setItemsWithStatus(activity.sources, activity.unusedState);
                    activity.pageIndex += 1;
                } else if (activity.isRefresh) {
                    activity.sourceAdapter.setItemsWithStatus(activity.sources, activity.unusedState);
                    Toast.makeText(activity, "没有数据,请稍后重试!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                }
            } else {
                String execMsg = object.getString("execMsg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        activity.isRequesting = false;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");

        String errorMsg = error.getMessage();
    }

    @Override
    public void dismissProgress() {

    }

}
