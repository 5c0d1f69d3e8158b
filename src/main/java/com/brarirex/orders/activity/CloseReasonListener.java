/*
 * Turns a server list of trade-close reasons into a bottom picker on MyOrderDetailsActivity. On a
 * true execSuccess it caches the raw retDatas to a local file and parses the whole reply with Gson
 * into ReasonBean. It then stores the reasons on the activity, sizes the bottom drawer and opens
 * it with a wheel over those reasons. A false flag or a network error leaves the screen unchanged.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.ReasonBean;
import com.brarirex.util.AppUtils;
import com.brarirex.util.DensityUtils2;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class CloseReasonListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    CloseReasonListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        //获取Json对象
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                // Only the retDatas part is written to reason.txt, while Gson below parses the
                // full reply.
                AppUtils.writeFile(activity, jsonObject.getString("retDatas"), "reason.txt");
                ReasonBean reasonBean = new Gson().fromJson(result, ReasonBean.class);
                //存入
                activity.reasons = reasonBean.getRetDatas();
                activity.bottomTitleView.setText("交易关闭理由");
                activity.maskView.setVisibility(View.VISIBLE);
                activity.bottomDrawer.setVisibility(View.VISIBLE);
                // 200 dip is converted to pixels for the current screen density, for example 400
                // px at density 2.0. This becomes the drawer's fixed height.
                int tailorPx = DensityUtils2.dipToPx(activity, 200.0F);
                RelativeLayout.LayoutParams params
                        = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        tailorPx);
                // Pins the full-width drawer to the parent's bottom edge.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bottomDrawer.setLayoutParams(params);
                // Set before the adapter is built, because the adapter receives pendingAction as a
                // constructor argument.
                activity.pendingAction = 1;
                activity.reasonWheel.setViewAdapter(new ReasonWheelAdapter(activity, activity.reasons, activity.pendingAction));
                activity.reasonWheel.setVisibleItems(8);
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
        //ignore
    }
}
