/*
 * Handles the reply to a delayed-receipt request. The activity's progress dialog is cancelled in
 * all three callbacks, so it closes on success, on error and on a dismiss request. On execSuccess
 * the orders are cleared and page 1 is reloaded. Otherwise a fixed retry-later toast appears.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DelayReceiptRequestListener implements RequestListener {
   final MyOrderBuyerSearchResultActivity activity;

   DelayReceiptRequestListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void requestSuccess(String data) {
      // The dialog is cancelled before parsing, so a malformed reply that throws JSONException
      // still closes it.
      this.activity.progressDialog.cancel();

      try {
         JSONObject json = new JSONObject(data);
         boolean success = json.getBoolean("execSuccess");
         if(success) {
            CommonUtils.showSingleToast(this.activity, "延期收货成功");
            this.activity.orders.clear();
            this.activity.pageIndex = 1;
            this.activity.queryOrders(this.activity.orderState, this.activity.keyword);
         } else {
            CommonUtils.showSingleToast(this.activity, "延期收货失败，请稍后重试");
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void requestError(VolleyError error) {
      error.printStackTrace();
      this.activity.progressDialog.cancel();
   }

   @Override
   public void dismissProgress() {
      this.activity.progressDialog.cancel();
   }
}
