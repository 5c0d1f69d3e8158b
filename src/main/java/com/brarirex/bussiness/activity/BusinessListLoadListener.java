/*
 * Handles the reply to a paged business-list request and merges it into the activity's
 * businessList. Both the success and error paths first cancel the wait dialog, clear isEditing,
 * stop the list's refresh and load-more indicators and set the refresh label. On success, readFlag
 * decides whether the page replaces the list or extends it. pageIndex advances only when rows were
 * actually appended.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.BusinessListTwoBean;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BusinessListLoadListener implements RequestListener {

    final SearchPictureActivity activity;

    BusinessListLoadListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void requestSuccess(String s) {
        activity.waitDialog.cancel();
        activity.isEditing = false;
        activity.searchListView.stopRefresh();
        activity.searchListView.stopLoadMore();
        activity.searchListView.setRefreshTime("刚刚");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                // readFlag set means a fresh load, so the old rows are dropped before the new page
                // is considered.
                if (activity.readFlag) {
                    activity.businessList.clear();
                }
                BusinessListTwoBean businessResult = (new com.google.gson.Gson()).fromJson(
                        s, BusinessListTwoBean.class);
                List<BusinessListTwoBean.BusinessTwoBean> list = businessResult
                        .getRetDatas();
                if (list != null && list.size() > 0) {
                    // A full list takes no more rows: with totalCount 20 and 20 rows already held,
                    // the no-more-data toast shows and pageIndex stays the same. After a readFlag
                    // clear the size is 0, so a non-empty page is always added.
                    if (businessResult.getTotalCount() == activity.businessList
                            .size()) {
                        Toast.makeText(activity, "没有更多数据了!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        activity.businessList.addAll(list);
                        activity.pageIndex++;
                    }
                } else {
                    Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // An unparsable body or a missing execSuccess key is only logged; the dialog and list
            // indicators were already reset above.
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error) {
        activity.waitDialog.cancel();
        activity.isEditing = false;
        activity.searchListView.stopRefresh();
        activity.searchListView.stopLoadMore();
        activity.searchListView.setRefreshTime("刚刚");
        error.printStackTrace();
    }

    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
