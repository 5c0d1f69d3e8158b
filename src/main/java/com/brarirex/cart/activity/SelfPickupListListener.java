/*
 * Handles the pickup-point list response for IntegrationActivity. It checks "execSuccess", parses
 * the beans with Gson into detailBeans, and opens the bottom drawer shared with
 * IntegrationListListener using a pickup adapter. Setting integrationMode to false marks that the
 * drawer now holds pickup points instead of integrators.
 */
package com.brarirex.cart.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarirex.bean.IntegrationBeanDetailRetDatas;
import com.brarirex.cart.activity.adapter.IntegrationPickupAdapter;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SelfPickupListListener implements RequestListener {
    final IntegrationActivity activity;

    SelfPickupListListener(IntegrationActivity integrationActivity) {
        activity=integrationActivity;
    }

    @Override
    public void requestSuccess(String data) {
        try {
            // Closed first inside the try, so success, empty and failed-flag paths all leave no
            // dialog; the catch closes it again for parse errors.
            activity.waitDialog.cancel();
            JSONObject root = new JSONObject(data);

            // A false flag shows nothing to the user, unlike the integrator list, which shows a
            // toast.
            if (root.getBoolean("execSuccess")) {

                IntegrationBeanDetailRetDatas integrationBeanRetDatas = new Gson().fromJson(data, IntegrationBeanDetailRetDatas.class);
                activity.detailBeans = integrationBeanRetDatas.getRetDatas();
                // For a null or empty list the drawer stays hidden and integrationMode keeps its
                // old value, but detailBeans has already been replaced.
                if (activity.detailBeans == null || activity.detailBeans.size() == 0) {
                    CommonUtils.showSingleToast(activity, "无可选自提点");
                    return;
                }

                activity.integrationMode = false;
                activity.halfTransparentBg.setVisibility(View.VISIBLE);
                activity.bottomDrawer.setVisibility(View.VISIBLE);
                // Same drawer geometry as the integrator list: full width, 220 dp high, pinned to
                // the bottom.
                int height = DensityUtils2.dpToPx(activity, 220.0F);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.bottomDrawer.setLayoutParams(params);
                // The adapter also receives the activity's current pointIndex.
                activity.pointListView.setAdapter(new IntegrationPickupAdapter(activity, activity.detailBeans, activity.pointIndex));
                activity.bottomDrawer.toggleDrawer();
            }

        } catch (JSONException e) {
            activity.waitDialog.cancel();
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {
        // Unlike IntegrationListListener, this does not cancel the wait dialog itself; closing it
        // is left to dismissProgress.
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
