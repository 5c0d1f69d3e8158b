/*
 * Receives a parsed SearchPriceBeanList page for SearchingPriceActivity and appends it to the
 * activity's items. Both outcomes first cancel the progress dialog, clear isLoading and stop the
 * list's refresh and load-more indicators.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.SearchPriceBeanList;
import com.yy.http.core.RequestJsonListener;

import com.android.volley.VolleyError;

import java.util.List;

class SearchPriceListListener implements RequestJsonListener {

    final SearchingPriceActivity activity;

    SearchPriceListListener(SearchingPriceActivity activity) {
        super();
        this.activity = activity;
    }

    public void requestSuccess(Object obj) {
        handleSearchPriceList((SearchPriceBeanList) obj);
    }

    public void handleSearchPriceList(SearchPriceBeanList searchPriceBeanList) {
        activity.progressDialog.cancel();
        activity.isLoading = false;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");

        // getSuccess is compared as text, so only "true" is treated as success. Any other value
        // leaves items and the adapter unchanged.
        if ("true".equals(searchPriceBeanList.getSuccess())) {
            // On a refresh the old rows are cleared and the adapter is told at once, so an empty
            // result still empties the visible list.
            if (activity.isRefresh) {
                activity.items.clear();
                activity.adapter.updateData(activity.items, activity.userId);
            }
            List<SearchPriceBeanList.SearchPrice> list = searchPriceBeanList.getRetDatas();

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    activity.items.add(list.get(i));
                }

                // The adapter is refreshed again once the new items were added; a refresh already
                // updated it after items was cleared.
                activity.adapter.updateData(activity.items, activity.userId);
                // pageIndex moves on only when rows arrived. An empty page shows the no-more-data
                // toast and keeps pageIndex as it was.
                activity.pageIndex++;
            } else {
                Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void requestError(VolleyError error) {
        activity.progressDialog.cancel();
        activity.isLoading = false;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");
        error.printStackTrace();
    }
}
