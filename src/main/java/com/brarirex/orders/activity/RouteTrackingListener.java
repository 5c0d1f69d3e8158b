/*
 * Fills the route-tracking screen from a logistics query, following the same flow as
 * RouteLogisticsListener but parsing steps with TrackListTypeToken. The first shipment record
 * supplies the company and tracking number. Its trackInfo, a JSON array held in a string, either
 * yields route steps appended to activity.logistics or leads to a single default entry. Server
 * failures show execMsg as a toast; network errors are only logged.
 */
package com.brarirex.orders.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.bean.LogisticsListResultBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RouteTrackingListener implements RequestListener {
    final RouteActivity activity;

    RouteTrackingListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                com.google.gson.Gson parser = new com.google.gson.Gson();
                LogisticsListResultBean datas = parser.fromJson(response,
                        LogisticsListResultBean.class);
                List<LogisticsListResultBean.LogisticsBean> logisticsList = datas
                        .getRetDatas().getLogisticsList();
                // With no shipment records the method returns and no view is changed.
                if (logisticsList.size() == 0) return;
                LogisticsListResultBean.LogisticsBean bean = logisticsList
                        .get(0);
                String trackInfo = bean.getTrackInfo();
                // An empty trackInfo shows only the default layout with the record's modification
                // time.
                if (TextUtils.isEmpty(trackInfo)) {
                    activity.sendModeView.setText(bean.getLgtcorpName());
                    activity.noContentView.setText(bean.getLogisticsNo());
                    activity.defaultView.setText(bean.getModifyTime());
                    activity.defaultLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    activity.sendModeView.setText(bean.getLgtcorpName());
                    activity.noContentView.setText(bean.getLogisticsNo());
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.defaultLayout.setVisibility(View.GONE);
                    // Second Gson pass over the inner array text, typed through TrackListTypeToken
                    // as a List of LogistBean.
                    List<LogisticsListResultBean.LogistBean> logists = parser
                            .fromJson(
                                    trackInfo,
                                    new TrackListTypeToken(this).getType());
                    if (logists != null && logists.size() > 0) {
                        // Only the first step is flagged with setFirst(true). addAll appends to
                        // the existing list without clearing it.
                        logists.get(0).setFirst(true);
                        activity.logistics.addAll(logists);
                    } else {
                        // A null or empty parse result switches back to the default layout.
                        activity.defaultView.setText(bean.getModifyTime());
                        activity.defaultLayout.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    }
                    // Notifies the adapter whether steps were added or not.
                    activity.routeAdapter.notifyDataSetChanged();
                }
            } else {
                CommonUtils.showSingleToast(activity,
                        jsonObject.getString("execMsg"));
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
