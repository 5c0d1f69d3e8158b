/*
 * Handles a paged record-list reply for DrawMoneyRecordFragment, updating its list, adapter, page
 * index and empty-state view directly. Every outcome first cancels the progress dialog and stops
 * the refresh and load-more animations. Unlike the order listener, it parses only the "retDatas"
 * string, as a List<DrawMoneyRecordBean>.
 */
package com.brarirex.member.fragment;

import android.view.View;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RecordRequestListener implements RequestListener {
    final DrawMoneyRecordFragment fragment;

    RecordRequestListener(DrawMoneyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String response) {
        this.fragment.progressDialog.cancel();
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.setRefreshTime("刚刚");

        try {
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("execSuccess")) {
                // Clearing before the new page is added makes a refresh replace the records
                // instead of appending to them.
                if (this.fragment.isRefresh) {
                    this.fragment.recordList.clear();
                }

                // Erasure removes List's element type at runtime, so Gson gets the full generic
                // type from this TypeToken subclass.
                TypeToken<?> typeToken = new RecordListTypeToken(this);
                Type type = typeToken.getType();
                Gson gson = new Gson();
                // The list is shown before parsing and hidden again below only when the page is
                // empty and nothing has been loaded.
                this.fragment.listView.setVisibility(View.VISIBLE);
                this.fragment.noDataLayout.setVisibility(View.GONE);
                List records = (List)gson.fromJson(result.getString("retDatas"), type);
                // A non-empty page is appended and pageIndex advances by one, for example from 1
                // to 2; an empty page only shows a toast if rows already exist.
                if (records != null && records.size() > 0) {
                    this.fragment.recordList.addAll(records);
                    this.fragment.recordAdapter.setRecords(this.fragment.recordList);
                    this.fragment.pageIndex = this.fragment.pageIndex + 1;
                } else {
                    if (this.fragment.recordList.size() == 0) {
                        this.fragment.listView.setVisibility(View.GONE);
                        this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }

                    CommonUtils.showSingleToast(this.fragment.getActivity(), "没有更多数据了!");
                }
            } else {
                // A false execSuccess shows the server's execMsg and leaves the list unchanged.
                CommonUtils.showSingleToast(this.fragment.getActivity(), result.getString("execMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {
        this.fragment.progressDialog.cancel();
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.setRefreshTime("刚刚");
        error.printStackTrace();
    }

    /**
     * Resets the same dialog and list state as requestError, without printing anything.
     */
    @Override
    public void dismissProgress() {
        this.fragment.progressDialog.cancel();
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.setRefreshTime("刚刚");
    }
}
