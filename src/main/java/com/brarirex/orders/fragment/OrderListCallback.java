/*
 * Handles each page of the order list fetched by OrderManagerFragment. It always cancels the
 * dialog and stops the refresh and load-more indicators. On execSuccess it either replaces or
 * extends the fragment's orders, depending on isRefresh, and advances pageIndex only when a page
 * returns rows. A failed reply shows the server's execMsg.
 */
package com.brarirex.orders.fragment;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback implements RequestListener {
    final OrderManagerFragment fragment;
    /**
     * Controls only the "no more data" toast; the initial load passes false.
     */
    final boolean isShowDialog;
    OrderListCallback(OrderManagerFragment fragment, boolean isShowDialog) {
        this.fragment = fragment;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void requestSuccess(String response) {
        fragment.progressDialog.cancel();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("execSuccess")) {
                if (fragment.isRefresh) {
                    fragment.orders.clear();
                }
                // The value is discarded; if retDatas is absent this throws JSONException, which
                // skips the list update entirely.
                json.getString("retDatas");
                OrderStatusGroupBean bean = new com.google.gson.Gson().fromJson(response,
                        OrderStatusGroupBean.class);
                if (bean != null) {
                    List<OrderStatusGroupBean.FOrderList> fOrderLists = bean.getRetDatas();
                    if (fOrderLists != null && fOrderLists.size() > 0) {

                        fragment.listView.setVisibility(View.VISIBLE);
                        fragment.sellText.setVisibility(View.GONE);
                        fragment.orders.addAll(fOrderLists);
                        fragment.orderAdapter.setOrders(fragment.orders);
                        // pageIndex names the next page to fetch. For example, a first load with
                        // pageIndex 1 returns 10 rows, pageIndex becomes 2, and the next load-more
                        // asks for page 2.
                        fragment.pageIndex += 1;
                    } else {
                        if (fragment.orders.size() == 0) {
                            fragment.listView.setVisibility(View.GONE);
                            fragment.sellText.setVisibility(View.VISIBLE);
                        }
                        if (isShowDialog) {
                            // Refresh resets pageIndex to 1, so only an empty load-more after at
                            // least one filled page shows the toast. For example, after pages 1
                            // and 2 a load-more that returns nothing shows it, while an empty
                            // first page does not.
                            if (fragment.pageIndex > 1) {
                                Toast.makeText(fragment.getActivity(), "没有更多数据了!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    fragment.orderAdapter.notifyDataSetChanged();
                }

            } else {
                String msg = json.getString("execMsg");
                CommonUtils.showSingleToast(fragment.getActivity(), msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        fragment.progressDialog.cancel();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        fragment.progressDialog.cancel();
    }
}
