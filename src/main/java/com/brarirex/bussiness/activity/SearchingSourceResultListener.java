/*
 * Handles the search response by first stopping the loading indicator. On success it replaces or
 * extends the activity's items through its adapter and advances the page index; on failure it
 * shows a no-more-data toast.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.SearchSourceBeanList;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

import java.util.List;

/** 
 * 响应搜索请求。 
 *
 */
class SearchingSourceResultListener implements RequestJsonListener {
    final SearchingSourceActivity activity;

    SearchingSourceResultListener(SearchingSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object obj) {
        SearchSourceBeanList beanList = (SearchSourceBeanList) obj;
        handleSearchResult(beanList);
    }

    @Override
    public void requestError(VolleyError error) {
        activity.stopLoading();
        error.printStackTrace();
    }

    public void handleSearchResult(SearchSourceBeanList beanList) {
        activity.stopLoading();
        // success is compared as the string "true"; anything else, including null, goes to the
        // no-more-data branch.
        if ("true".equals(beanList.getSuccess())) {
            // A refresh clears earlier items first, so the new page replaces them instead of being
            // appended.
            if (activity.isRefresh) {
                activity.items.clear();
            }

            List<SearchSourceBeanList.SearchSource> searchSources = beanList.getRetDatas();
            activity.adapter.updateSources(searchSources, activity.getLoginUserId());
            // Advanced only after a successful page, so the next load asks for the following page.
            activity.pageIndex += 1;
        } else {
            // 没有数据了
            Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
    }
}
