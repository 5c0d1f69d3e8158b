/*
 * Shows the return reasons sent by the server in a bottom wheel picker on ApplyRefundGoodActivity.
 * It follows the same steps as OffLineRefundReasonListener, except that it first saves the raw
 * reply to return_reason.txt and uses halfTransparentBg as the backdrop. A failed or unreadable
 * reply shows nothing, and no callback touches a progress dialog.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.ReasonBean;
import com.brarirex.util.AppUtils;
import com.brarirex.util.DensityUtils2;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnReasonLoadListener implements RequestListener {
    final ApplyRefundGoodActivity activity;

    ReturnReasonLoadListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                // Only replies whose execSuccess is true are saved, and the file receives the full
                // unparsed JSON text before Gson reads it.
                AppUtils.writeFile(activity, response, "return_reason.txt");
                ReasonBean reasonBean = new com.google.gson.Gson().fromJson(response,ReasonBean.class);
                activity.reasons = reasonBean.getRetDatas();
                activity.halfTransparentBg.setVisibility(View.VISIBLE);
                activity.bottomDrawer.setVisibility(View.VISIBLE);

                int heightP = DensityUtils2.dpToPx(activity,200.0F);
                // The bottom drawer gets fixed params: full width, 200dp tall and aligned to the
                // parent's bottom, replacing any earlier layout.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT, heightP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bottomDrawer.setLayoutParams(lp);
                activity.reasonWheel.setViewAdapter(new ReasonWheelAdapter(activity,activity.reasons,1));
                activity.reasonWheel.setVisibleItems(8);
                // The drawer is shown, sized and given its adapter before it is toggled, so it
                // opens already filled.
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
