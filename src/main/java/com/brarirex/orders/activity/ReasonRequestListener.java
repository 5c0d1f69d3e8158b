/*
 * Loads the cancel reasons and opens the picker for them. On execSuccess it saves the raw retDatas
 * text to reason.txt and parses the whole reply with Gson into the activity's reasons list. It
 * then shows the mask and drawer, pins the drawer at 200dp high to the parent's bottom, binds the
 * wheel to the reasons and toggles the drawer. A false execSuccess changes nothing, and errors are
 * only printed.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.ReasonBean;
import com.brarirex.util.AppUtils;
import com.brarirex.util.DensityUtils2;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ReasonRequestListener implements RequestListener {
   final MyOrderBuyerSearchResultActivity activity;

   ReasonRequestListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void requestSuccess(String data) {
      try {
         JSONObject json = new JSONObject(data);
         boolean success = json.getBoolean("execSuccess");
         if(success) {
            String retDatas = json.getString("retDatas");
            // stores the raw reason list in reason.txt
            AppUtils.writeFile(this.activity, retDatas, "reason.txt");
            Gson gson = new Gson();
            ReasonBean reasonBean = gson.fromJson(data, ReasonBean.class);
            // reasons must be set before the wheel adapter below is built and before
            // ReasonConfirmClickListener looks up items by index.
            this.activity.reasons = reasonBean.getRetDatas();
            this.activity.maskView.setVisibility(View.VISIBLE);
            this.activity.reasonDrawer.setVisibility(View.VISIBLE);
            int height = DensityUtils2.dpToPx(this.activity, 200.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                  RelativeLayout.LayoutParams.MATCH_PARENT, height);
            // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.activity.reasonDrawer.setLayoutParams(params);
            this.activity.reasonWheel.setViewAdapter(new ReasonWheelAdapter(this.activity, this.activity.reasons, 1));
            this.activity.reasonWheel.setVisibleItems(8);
            this.activity.reasonDrawer.toggleDrawer();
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
