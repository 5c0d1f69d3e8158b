/*
 * Shows sourcing search results in SeekSourceListBuyFragment. The listener receives an already
 * decoded SearchSourceBeanList. showSearchResult stops refresh and load-more, appends rows,
 * advances pageIndex, and switches between the list and the no-result layout. An error just shows
 * the no-result layout.
 */
package com.brarirex.bussiness.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.SearchSourceBeanList;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

import java.util.Iterator;
import java.util.List;

class SeekSourceListBuyRequestListener implements RequestJsonListener {
    final SeekSourceListBuyFragment fragment;

    SeekSourceListBuyRequestListener(SeekSourceListBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(Object response) {
        // The cast assumes the request was set up to decode into SearchSourceBeanList; any other
        // type throws ClassCastException.
        SearchSourceBeanList sourceBeanList = (SearchSourceBeanList) response;
        showSearchResult(sourceBeanList);
    }

    public void showSearchResult(SearchSourceBeanList searchSourceList) {
        List<SearchSourceBeanList.SearchSource> itemList = searchSourceList.getRetDatas();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");

        // On a refresh, old rows are dropped first. The adapter is only handed the list again when
        // new rows arrive.
        if (fragment.refreshing) {
            fragment.sourceList.clear();
        }
        fragment.noResultLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);

        if (itemList != null && itemList.size() > 0) {
            fragment.sourceList.addAll(itemList);
            fragment.adapter.updateSources(fragment.sourceList, fragment.transactionStatus, fragment.status);
            // After a refresh the list scrolls back to its first row.
            if (fragment.refreshing) {
                fragment.listView.setSelection(0);
            }
            fragment.pageIndex++;
        } else {
            // An empty first page swaps the list for the no-result layout and returns early,
            // skipping the log loop. Empty later pages keep the list visible and show a
            // no-more-data toast.
            if (fragment.pageIndex == 1) {
                fragment.noResultLayout.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                return;
            } else {
                Toast.makeText(fragment.activity, "没有更多数据了！", Toast.LENGTH_SHORT).show();
            }
        }

        // Logs each returned item at debug level under the tag "test".
        if (itemList != null) {
            Iterator iterator = itemList.iterator();
            while (iterator.hasNext()) {
                SearchSourceBeanList.SearchSource value = (SearchSourceBeanList.SearchSource) iterator.next();

                Log.d("test", "requestSuccess: " + value);
            }
        }
    }

    @Override
    public void requestError(VolleyError error) {
        fragment.noResultLayout.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
    }
}
