/*
 * Handles each page of the order list for OrderStatusFragment. It always cancels the dialog and
 * stops the list's indicators. On execSuccess it clears the list first when isRefresh is set,
 * appends a non-empty page, hands the list to the adapter and advances pageIndex. An empty page
 * shows the no-data layout, text and button when nothing is loaded, and otherwise a "no more data"
 * toast. A failed reply shows the server's execMsg.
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

class OrderRefreshListener implements RequestListener {
    final OrderStatusFragment fragment;
    OrderRefreshListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String result) {
        fragment.progressDialog.cancel();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
        try {
            JSONObject json = new JSONObject(result);
            if (json.getBoolean("execSuccess")) {
                if (fragment.isRefresh) {
                    fragment.orderList.clear();
                }
                // The value is discarded; a missing retDatas key throws JSONException, which skips
                // every list update below.
                json.getString("retDatas");
                OrderStatusGroupBean bean = new com.google.gson.Gson().fromJson(result,
                        OrderStatusGroupBean.class);
                if (bean != null) {
                    List<OrderStatusGroupBean.FOrderList> fOrderLists = bean.getRetDatas();
                    if (fOrderLists != null && fOrderLists.size() > 0) {
                        fragment.listView.setVisibility(View.VISIBLE);
                        fragment.orderText.setVisibility(View.GONE);
                        fragment.goButton.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        fragment.orderList.addAll(fOrderLists);
                        fragment.adapter.updateItems(fragment.orderList);
                        // Advanced only after rows arrive, so an empty page leaves it unchanged
                        // and the next load-more asks for that page again. For example, with pages
                        // 1 and 2 loaded pageIndex is 3; if page 3 comes back empty it stays 3.
                        fragment.pageIndex += 1;
                    } else {
                        // After a refresh the list has just been cleared, so an empty reply shows
                        // the no-data views rather than the toast.
                        if (fragment.orderList.size() == 0) {
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                            fragment.listView.setVisibility(View.GONE);
                            fragment.orderText.setVisibility(View.VISIBLE);
                            fragment.goButton.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(fragment.getActivity(), "没有更多数据了!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Called on both branches, so the views reflect either the extended list or
                    // the cleared one.
                    fragment.adapter.notifyDataSetChanged();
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
        // The error goes to standard error only; the list keeps its rows and pageIndex is
        // unchanged.
        System.err.println(error);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime("刚刚");
    }

    @Override
    public void dismissProgress() {
        fragment.progressDialog.cancel();
    }
}
