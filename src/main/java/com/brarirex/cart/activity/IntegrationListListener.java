/*
 * Handles the integrator list response for IntegrationActivity. It closes the wait dialog, checks
 * the JSON "execSuccess" flag, parses the body with Gson into integrationBeans and shows the list
 * in the bottom drawer over the half-transparent background. SelfPickupListListener fills the same
 * drawer, list view and wait dialog with pickup points. integrationMode is true here and false
 * there, so it marks which kind of adapter the drawer last received.
 */
package com.brarirex.cart.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarirex.bean.IntegrationBeanRetDatas;
import com.brarirex.cart.activity.adapter.IntegrationListAdapter;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class IntegrationListListener implements RequestListener {
    final IntegrationActivity activity;

    IntegrationListListener(IntegrationActivity integrationActivity) {
        activity=integrationActivity;
    }

    @Override
    public void requestSuccess(String data) {
        // Cancelled before parsing, so the dialog is gone on every path, including a JSON failure.
        activity.waitDialog.cancel();
        try {
            // The body is read twice: first as a plain JSONObject to test the flag, then by Gson
            // to build the beans.
            JSONObject root = new JSONObject(data);

            if (root.getBoolean("execSuccess")) {

                IntegrationBeanRetDatas integrationBeanRetDatas = new Gson().fromJson(data, IntegrationBeanRetDatas.class);
                activity.integrationBeans = integrationBeanRetDatas.getRetDatas();
                // For a null or empty list the drawer stays hidden and integrationMode keeps its
                // old value, but integrationBeans has already been replaced.
                if (activity.integrationBeans == null || activity.integrationBeans.size() == 0) {
                    CommonUtils.showSingleToast(activity, "无集成商配送");
                    return;
                }

                activity.integrationMode = true;
                activity.halfTransparentBg.setVisibility(View.VISIBLE);
                activity.bottomDrawer.setVisibility(View.VISIBLE);
                // The drawer is pinned to the parent's bottom, full width, with a fixed height of
                // 220 dp converted to pixels.
                int height = DensityUtils2.dpToPx(activity, 220.0F);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bottomDrawer.setLayoutParams(params);
                // The adapter also receives the activity's current integrationIndex along with the
                // list.
                activity.pointListView.setAdapter(new IntegrationListAdapter(activity, activity.integrationBeans, activity.integrationIndex));
                activity.bottomDrawer.toggleDrawer();
            } else {
                // A false flag shows only a generic service-error toast.
                CommonUtils.showSingleToast(activity, "后台服务错误");
            }

        } catch (JSONException e) {
            // A malformed body or a missing "execSuccess" key ends here with a stack trace and no
            // toast.
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {
        activity.waitDialog.cancel();
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
