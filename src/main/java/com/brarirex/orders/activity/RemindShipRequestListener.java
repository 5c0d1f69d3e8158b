/*
 * Handles the reply to a remind-to-ship request. It cancels the progress dialog in every callback
 * and shows a success or failure toast according to execSuccess, without reloading the order list.
 */
package com.brarirex.orders.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RemindShipRequestListener implements RequestListener {

   final MyOrderBuyerSearchResultActivity activity;

   RemindShipRequestListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void requestSuccess(String data) {
      // The dialog is cancelled before parsing, so a malformed reply still closes it.
      this.activity.progressDialog.cancel();

      try {
         JSONObject json = new JSONObject(data);
         boolean success = json.getBoolean("execSuccess");
         if(success) {
            CommonUtils.showSingleToast(this.activity, "提醒发货成功");
         } else {
            CommonUtils.showSingleToast(this.activity, "提醒发货失败");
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
