/*
 * Applies one page of received quotes to ReceiverQuoteActivity. It reads isRefresh,
 * receiverQuotes, totalCount and pageIndex from the activity and updates them. A refresh clears
 * the list before comparing. When the server total already equals the local count, the empty view
 * or "no more data" is shown; otherwise the new page is appended and pageIndex advances. Errors
 * stop the refresh and load-more indicators and show a retry toast.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

import com.brarirex.bean.ReceiverQuoteListBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

import java.util.List;

class ReceiverQuoteLoadListener implements RequestJsonListener {

    final ReceiverQuoteActivity activity;

    ReceiverQuoteLoadListener(ReceiverQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object result) {

        showQuoteList((ReceiverQuoteListBean) result);

    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        // Both indicators are stopped, so the list does not stay in a loading state after a
        // failure.
        activity.receiverListView.stopRefresh();
        activity.receiverListView.stopLoadMore();
        CommonUtils.showSingleToast(activity, "请求失败,请稍后重试!");
    }

    public void showQuoteList(ReceiverQuoteListBean bean) {

        if ("true".equals(bean.getExecSuccess())) {

            activity.listStateLayout.setVisibility(View.GONE);

            activity.receiverListView.stopRefresh();
            activity.receiverListView.stopLoadMore();

            activity.receiverListView.setRefreshTime(System.currentTimeMillis());

            if (activity.isRefresh) {
                // Clearing happens before the size comparison below, so on a refresh the
                // comparison is against an empty list.
                activity.receiverQuotes.clear();
            }

            activity.totalCount = bean.getTotalCount();


            // For example, with a total of 25 and 20 quotes held, the 5 new ones are appended and
            // pageIndex rises by 1. On the next load, 25 equals 25 and no more data is reported.
            if (bean.getTotalCount() == activity.receiverQuotes.size()) {

                // A total of 0 after a refresh leaves an empty list, so the list is hidden and the
                // empty text is shown.
                if (activity.totalCount == 0) {
                    activity.receiverListView.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.VISIBLE);
                } else {
                    activity.receiverListView.showNoMoreData();
                    activity.receiverListView.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);
                    CommonUtils.showSingleToast(activity, "没有更多数据了!");
                }

            } else {

                activity.receiverListView.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.GONE);

                List<ReceiverQuoteListBean.ReceiverQuoteBean> quoteList = bean
                        .getRetDatas();
                if (quoteList != null && quoteList.size() > 0) {
                    activity.receiverQuotes.addAll(quoteList);
                    activity.receiverQuoteAdapter.setQuotes(activity.receiverQuotes);

                    // pageIndex advances only when a non-empty page was added, so an empty page
                    // does not skip ahead.
                    activity.pageIndex++;
                } else {
                    activity.receiverListView.showNoMoreData();
                    CommonUtils.showSingleToast(activity, "没有更多数据了!");
                }

            }

        } else {
            CommonUtils.showSingleToast(activity, bean.getExecMsg());
        }

    }
}
