/*
 * Handles the list of cancel reasons returned by the server. It saves the raw retDatas text to
 * "reason.txt" and parses the reasons into the fragment's reasonList. It then shows the background
 * and a 200 dp drawer pinned to the bottom, with a wheel over those reasons, and opens it. On a
 * failed reply, bad JSON or a network error the drawer is not shown.
 */
package com.brarirex.orders.fragment;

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

class ReasonLoadListener implements RequestListener {
    final OrderStatusFragment fragment;
    ReasonLoadListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject oriObj = new JSONObject(result);
            if (oriObj.getBoolean("execSuccess")) {
                AppUtils.writeFile(fragment.getActivity(),
                        oriObj.getString("retDatas"), "reason.txt");
                ReasonBean reason = new com.google.gson.Gson().fromJson(result, ReasonBean.class);
                // Assigned before the wheel adapter is built and before any confirm click reads it
                // by wheel index.
                fragment.reasonList = reason.getRetDatas();
                fragment.halfTransparentBg.setVisibility(View.VISIBLE);
                fragment.reasonDrawer.setVisibility(View.VISIBLE);
                int height = DensityUtils2.dip2px(fragment.getActivity(), 200.0F);
                RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, height);
                rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                fragment.reasonDrawer.setLayoutParams(rllp);
                fragment.reasonWheel.setViewAdapter(new ReasonWheelAdapter(fragment
                        .getActivity(), fragment.reasonList, 1));
                fragment.reasonWheel.setVisibleItems(8);
                // The drawer is made visible and sized first, then toggled open; the close,
                // dismiss and confirm handlers toggle it shut again.
                fragment.reasonDrawer.toggleDrawer();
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
