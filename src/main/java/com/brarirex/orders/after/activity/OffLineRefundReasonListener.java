/*
 * Shows the offline refund reasons sent by the server in a bottom wheel picker on
 * OffLineRefundActivity. On a successful reply it stores the reasons on the activity and reveals
 * the overlay and the bottom drawer. It then pins the drawer to the bottom at 200dp tall, binds
 * the wheel to the reasons and toggles the drawer. No callback touches a progress dialog, and a
 * failed or unreadable reply shows nothing.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.ReasonBean;
import com.brarirex.util.DensityUtils2;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class OffLineRefundReasonListener implements RequestListener {
    final OffLineRefundActivity activity;

    OffLineRefundReasonListener(OffLineRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                ReasonBean reasonBean = new com.google.gson.Gson().fromJson(response,ReasonBean.class);
                // activity.reasons is replaced rather than merged, so the wheel shows the list
                // from the latest successful reply.
                activity.reasons = reasonBean.getRetDatas();
                activity.overlayBg.setVisibility(View.VISIBLE);
                activity.bottomDrawer.setVisibility(View.VISIBLE);

                int heightP = DensityUtils2.dpToPx(activity,200.0F);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT, heightP);
                // The new layout params replace whatever the drawer had before, fixing it to full
                // width at the parent's bottom edge.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bottomDrawer.setLayoutParams(lp);
                activity.reasonWheel.setViewAdapter(new ReasonWheelAdapter(activity,activity.reasons,1));
                // Eight rows of the wheel are visible at once.
                activity.reasonWheel.setVisibleItems(8);
                // Visibility, size and adapter are all set before the toggle, so the drawer opens
                // already laid out and filled.
                activity.bottomDrawer.toggleDrawer();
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
