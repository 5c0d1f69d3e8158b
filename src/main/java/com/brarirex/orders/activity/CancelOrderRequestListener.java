/*
 * Handles the server reply to an order-cancel request. When execSuccess is true, it shows a
 * success toast, clears the loaded orders and reloads from page 1 with the current state and
 * keyword. Otherwise it shows the server's execMsg. JSON and network errors are only printed.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderRequestListener implements RequestListener {
   final MyOrderBuyerSearchResultActivity activity;

   CancelOrderRequestListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void requestSuccess(String data) {
      try {
         JSONObject json = new JSONObject(data);
         boolean success = json.getBoolean("execSuccess");
         if(success) {
            CommonUtils.showSingleToast(this.activity, "订单取消成功");
            // Clearing before the reload rebuilds the list from the first page rather than
            // appending to the stale rows.
            this.activity.orders.clear();
            this.activity.pageIndex = 1;
            this.activity.queryOrders(this.activity.orderState, this.activity.keyword);
         } else {
            CommonUtils.showSingleToast(this.activity, json.getString("execMsg"));
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void requestError(VolleyError error) {
      error.printStackTrace();
   }

   @Override
   public void dismissProgress() {
   }
}
