/*
 * Loads pages of orders into the search result list of MyOrderSellSearchResultActivity. Each reply
 * first closes the progress dialog and stops the pull-to-refresh and load-more indicators. A
 * successful reply clears the list if a refresh is in progress, appends the new page, advances
 * pageIndex and switches between the list and the empty view. The refreshing flag and pageIndex
 * are shared with the code that starts the search.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.util.CommonUtils;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListLoadListener implements RequestListener {
    final MyOrderSellSearchResultActivity activity;

    OrderListLoadListener(MyOrderSellSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        // Stopped on both success and error, so the list never stays in a loading state.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                if (activity.refreshing) {
                    // Cleared only when refreshing is set, as after a new search that resets
                    // pageIndex to 1. A load-more reply keeps the earlier pages.
                    activity.orders.clear();
                }
                // The value is not used, but getString throws JSONException when retDatas is
                // absent, which skips the parsing below.
                jsonObject.getString("retDatas");
                //解析列表数据
                OrderStatusGroupBean orderStatusGroupBean = new Gson().fromJson(result, OrderStatusGroupBean.class);
                //填充到数据集合
                if (orderStatusGroupBean != null) {
                    List<OrderStatusGroupBean.FOrderList> orderGroupList = orderStatusGroupBean.getRetDatas();
                    if (orderGroupList != null && orderGroupList.size() > 0) {
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.emptyView.setVisibility(View.GONE);
                        activity.orders.addAll(orderGroupList);
                        activity.orderAdapter.setOrders(activity.orders);
                        // Advanced only when a non-empty page arrives. For example, pageIndex 1
                        // with 10 orders leaves 10 in the list and pageIndex at 2, while an empty
                        // page leaves pageIndex at 1.
                        activity.pageIndex++;
                    } else {
                        if (activity.orders.size() == 0) {
                            activity.listView.setVisibility(View.GONE);
                            // The empty view replaces the list only when no earlier page was
                            // loaded either.
                            activity.emptyView.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
                    }
                    activity.orderAdapter.notifyDataSetChanged();
                }
            } else {
                CommonUtils.showSingleToast(activity, jsonObject.getString("execMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        activity.progressDialog.cancel();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime("刚刚");
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
