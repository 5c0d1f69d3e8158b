/*
 * Opens the logistics-company picker. On a successful response it stores the list in the
 * activity's reasonList, then shows the dimmed background and a bottom drawer holding a wheel of
 * those entries. Errors are only logged, and no progress dialog is touched here.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.ReasonBean;
import com.brarirex.util.AppUtils;
import com.brarirex.util.DensityUtils2;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class LogisticsDataListener implements RequestListener {
    final SellSendDetailActivity activity;

    LogisticsDataListener(SellSendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                // The raw retDatas text goes to AppUtils.writeFile under the name logistics.txt
                // before it is parsed and before any view changes.
                AppUtils.writeFile(activity,
                        jsonObject.getString("retDatas"),
                        "logistics.txt");
                com.google.gson.Gson parser = new com.google.gson.Gson();
                ReasonBean datas = parser.fromJson(response, ReasonBean.class);
                activity.reasonList = datas.getRetDatas();
                activity.halfTransparentBg.setVisibility(View.VISIBLE);
                activity.drawerLayout.setVisibility(View.VISIBLE);
                // The drawer is 200 dp tall, converted to pixels for this device, spans the full
                // width and is pinned to the parent's bottom. The params are replaced before
                // toggling, so the drawer opens at that size.
                int height = DensityUtils2.dpToPx(activity, 200.0F);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.drawerLayout.setLayoutParams(params);
                // pickType is passed to the adapter together with the freshly parsed list.
                ReasonWheelAdapter adapter = new ReasonWheelAdapter(activity,
                        activity.reasonList, activity.pickType);
                activity.reasonWheel.setViewAdapter(adapter);
                // Eight rows of the wheel are visible at once.
                activity.reasonWheel.setVisibleItems(8);
                activity.drawerLayout.toggleDrawer();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        e.printStackTrace();
    }

    @Override
    public void dismissProgress() {
    }
}
