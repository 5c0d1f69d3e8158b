/*
 * Handles the server's reply to the rate-list request on the withdraw confirmation screen, and
 * every callback cancels the wait dialog. On success the whole response is parsed into a
 * RateListBean. Its withdraw amount is stored on the activity, and its rate entries replace the
 * activity's rate list before the adapter is refreshed. When the server reports failure, its
 * execMsg is shown as a toast.
 */
package com.brarirex.member.activity;

import com.brarirex.bean.RateListBean;
import com.brarirex.util.CommonUtils;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RateListRequestListener implements RequestListener {
   final EnsureDrawMoneyActivity activity;

   RateListRequestListener(EnsureDrawMoneyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void dismissProgress() {
      this.activity.waitDialog.cancel();
   }

   @Override
   public void requestError(VolleyError e) {
      this.activity.waitDialog.cancel();
      e.printStackTrace();
   }

   @Override
   public void requestSuccess(String response) {
      this.activity.waitDialog.cancel();
      try {
         JSONObject json = new JSONObject(response);
         boolean execSuccess = json.getBoolean("execSuccess");
         if (execSuccess) {
            Gson gson = new Gson();
            // The full response is parsed, not just retDatas, because the bean holds both retDatas
            // and otherDatas.
            RateListBean bean = gson.fromJson(response, RateListBean.class);
            RateListBean.OtherData other = bean.getOtherDatas();
            this.activity.shippingAmount = other.getWithdrawAmount();

            List<RateListBean.RateBean> list = bean.getRetDatas();
            // Clearing before addAll replaces the rates, so a repeated request does not add
            // duplicate entries.
            this.activity.rateList.clear();
            this.activity.rateList.addAll(list);
            this.activity.rateAdapter.setRates(this.activity.rateList);
            this.activity.rateAdapter.notifyDataSetChanged();

         } else {
            CommonUtils.showSingleToast(this.activity,
                  json.getString("execMsg"));
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
