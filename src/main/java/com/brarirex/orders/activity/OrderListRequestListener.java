/*
 * Receives each page of the order list query. Every callback cancels the progress dialog, and
 * success and error also stop the list's refresh and load-more indicators. On execSuccess a
 * refresh first clears the old orders; a non-empty page is then appended and advances pageIndex,
 * and an empty result with nothing loaded swaps the list for the empty view. A false execSuccess
 * shows execMsg.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.OrderStatusGroupBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListRequestListener implements RequestListener {
   final MyOrderBuyerSearchResultActivity activity;

   OrderListRequestListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void requestSuccess(String data) {
      this.activity.progressDialog.cancel();
      this.activity.listView.stopRefresh();
      this.activity.listView.stopLoadMore();
      this.activity.listView.setRefreshTime("刚刚");

      try {
         JSONObject json = new JSONObject(data);
         boolean success = json.getBoolean("execSuccess");
         if(success) {
            // Clearing only on a refresh lets load-more pages append to the rows already shown.
            if(this.activity.isRefresh) {
               this.activity.orders.clear();
            }

            // Requiring retDatas sends a reply without that key into the JSONException handler
            // before Gson runs.
            json.getString("retDatas");
            Gson gson = new Gson();
            OrderStatusGroupBean orderStatusGroupBean = gson.fromJson(data, OrderStatusGroupBean.class);
            if(orderStatusGroupBean != null) {
               List<OrderStatusGroupBean.FOrderList> orders = orderStatusGroupBean.getRetDatas();
               if(orders != null && orders.size() > 0) {
                  this.activity.listView.setVisibility(View.VISIBLE);
                  this.activity.emptyView.setVisibility(View.GONE);
                  this.activity.orders.addAll(orders);
                  this.activity.adapter.setOrders(this.activity.orders);
                  // pageIndex advances only when rows arrive, so an empty page leaves the next
                  // load-more requesting the same page.
                  this.activity.pageIndex = this.activity.pageIndex + 1;
               } else if(this.activity.orders.size() == 0) {
                  this.activity.emptyView.setVisibility(View.VISIBLE);
                  this.activity.listView.setVisibility(View.GONE);
               }

               this.activity.adapter.notifyDataSetChanged();
            }
         } else {
            Toast.makeText(this.activity, json.getString("execMsg"), Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void requestError(VolleyError error) {
      this.activity.progressDialog.cancel();
      System.err.println(error);
      this.activity.listView.stopRefresh();
      this.activity.listView.stopLoadMore();
      this.activity.listView.setRefreshTime("刚刚");
   }

   @Override
   public void dismissProgress() {
      this.activity.progressDialog.cancel();
   }
}
