/*
 * Handles the reply to a paged order-list request for DrawMoneFragment, writing straight into its
 * list, adapter, page index and empty-state view. Every outcome first cancels the progress dialog
 * and stops the refresh and load-more animations. A successful page is appended, or replaces the
 * list when the fragment is refreshing.
 */
package com.brarirex.member.fragment;

import android.view.View;

import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListRequestListener implements RequestListener {
    final DrawMoneFragment fragment;

    OrderListRequestListener(DrawMoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A true execSuccess parses the whole response into OrderStatusGroupBean, and a false one
     * shows execMsg; a JSONException is only printed.
     */
    @Override
    public void requestSuccess(String response) {
        this.fragment.progressDialog.cancel();
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.setRefreshTime("刚刚");

        try {
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("execSuccess")) {
                // Clearing before the new page is added makes a refresh replace the rows instead
                // of appending to them.
                if (this.fragment.isRefresh) {
                    this.fragment.orderList.clear();
                }

                result.getString("retDatas");
                Gson gson = new Gson();
                OrderStatusGroupBean bean = (OrderStatusGroupBean)gson.fromJson(response, OrderStatusGroupBean.class);
                if (bean != null) {
                    List<OrderStatusGroupBean.FOrderList> orders = bean.getRetDatas();
                    // A non-empty page shows the list, appends the orders and advances pageIndex
                    // by one, for example from 2 to 3, so the next request asks for the following
                    // page.
                    if (orders != null && orders.size() > 0) {
                        this.fragment.listView.setVisibility(View.VISIBLE);
                        this.fragment.noDataLayout.setVisibility(View.GONE);
                        this.fragment.orderList.addAll(orders);
                        this.fragment.orderAdapter.setOrders(this.fragment.orderList);
                        this.fragment.pageIndex = this.fragment.pageIndex + 1;
                    } else {
                        // An empty page shows the no-data view only when nothing has been loaded
                        // yet, so paging past the end keeps the existing rows and only shows a
                        // toast.
                        if (this.fragment.orderList.size() == 0) {
                            this.fragment.listView.setVisibility(View.GONE);
                            this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                        }

                        CommonUtils.showSingleToast(this.fragment.getActivity(), "没有更多数据了!");
                    }

                    this.fragment.orderAdapter.notifyDataSetChanged();
                }
            } else {
                CommonUtils.showSingleToast(this.fragment.getActivity(), result.getString("execMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Network errors reset the same UI state but tell the user nothing.
     */
    @Override
    public void requestError(VolleyError error) {
        this.fragment.progressDialog.cancel();
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.setRefreshTime("刚刚");
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        this.fragment.progressDialog.cancel();
    }
}
