/*
 * Applies a parsed SearchSourceBeanList page to SearchingSourceActivity's items and adapter.
 * Loading is stopped first on both paths, and the progress dialog is cancelled last.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.SearchSourceBeanList;
import com.yy.http.core.RequestJsonListener;

import com.android.volley.VolleyError;

import java.util.List;

class SearchSourceListListener implements RequestJsonListener {

    final SearchingSourceActivity activity;

    SearchSourceListListener(SearchingSourceActivity activity) {
        super();
        this.activity = activity;
    }

    public void requestSuccess(Object obj) {
        handleSearchSourceList((SearchSourceBeanList) obj);
    }

    public void handleSearchSourceList(SearchSourceBeanList searchSourceBeanList) {
        activity.stopLoading();

        if ("true".equals(searchSourceBeanList.getSuccess())) {
            // A refresh clears items before the total-count check, so on a refresh that check
            // compares against zero.
            if (activity.isRefresh) {
                activity.items.clear();
            }

            List<SearchSourceBeanList.SearchSource> list = searchSourceBeanList.getRetDatas();

            if (list != null && list.size() > 0) {
                // When items already matches totalCount the page is dropped and pageIndex stays
                // put; for example, with 30 of 30 loaded only the toast shows.
                if (activity.items.size() == searchSourceBeanList
                        .getTotalCount()) {
                    Toast.makeText(activity, "没有更多数据了!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    int size = list.size();
                    activity.items.addAll(list);

                    activity.adapter.updateSources(activity.items, activity.userId);
                    activity.pageIndex++;
                }
            } else {
                // An empty page still notifies the adapter, so rows cleared by a refresh disappear
                // from the list.
                activity.adapter.notifyDataSetChanged();
                Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
            }
        }
        activity.progressDialog.cancel();
    }

    public void requestError(VolleyError error) {
        activity.stopLoading();
        activity.progressDialog.cancel();
        error.printStackTrace();
    }
}
