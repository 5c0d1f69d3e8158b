/*
 * Handles the reply to a refund-reason request for ApplyRefundActivity. On a successful reply it
 * hands the raw text to AppUtils.writeFile, parses the reason list and opens a bottom drawer
 * holding a wheel of those reasons. The listener reads and writes the activity's fields directly
 * (reasons, dimBackground, drawer, reasonWheel, progressDialog), so those fields must be ready
 * before the reply arrives. A reply whose execSuccess is false leaves the screen unchanged.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.ReasonBean;
import com.brarirex.util.AppUtils;
import com.brarirex.util.DensityUtils2;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyRefundReasonListener implements RequestListener {

    final ApplyRefundActivity activity;

    ApplyRefundReasonListener(ApplyRefundActivity applyRefundActivity) {
        this.activity = applyRefundActivity;
    }

    /**
     * Reads execSuccess first. If it is missing or not readable as a boolean, a JSONException is
     * thrown, printed, and the drawer stays closed.
     */
    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject jObject = new JSONObject(response);
            boolean execSuccess = jObject.getBoolean("execSuccess");
            if (execSuccess) {
                AppUtils.writeFile(activity, response,
                        "refund_reason.txt");
                ReasonBean reasonBean = new Gson().fromJson(response,
                        ReasonBean.class);
                activity.reasons = reasonBean.getRetDatas();
                activity.dimBackground.setVisibility(View.VISIBLE);
                activity.drawer.setVisibility(View.VISIBLE);
                int height = DensityUtils2.dp2px(activity, 200.0F);
                // The drawer gets a fixed height of 200dp converted to pixels, is full width and
                // is pinned to the parent's bottom before it is toggled.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.drawer.setLayoutParams(layoutParams);
                activity.reasonWheel
                        .setViewAdapter(new ReasonWheelAdapter(activity,
                                activity.reasons, 1));
                activity.reasonWheel.setVisibleItems(8);
                // Toggled last, after the layout params and the wheel adapter are in place.
                activity.drawer.toggleDrawer();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError e) {
        e.printStackTrace();

    }

    /**
     * requestSuccess and requestError do not cancel progressDialog; this is the only callback here
     * that does.
     */
    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }

}
