/*
 * Fills the route screen from a logistics query. Only the first shipment record is used: its
 * company and tracking number are shown, and its trackInfo decides between a single default entry
 * and a list of route steps. The steps are stored as a JSON array inside the trackInfo string and
 * are read with a second Gson pass. They are then appended to activity.logistics, which backs
 * routeAdapter. Server failures show execMsg as a toast; network errors are only logged.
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

class RouteLogisticsListener implements RequestListener {
    final RouteActivity activity;

    RouteLogisticsListener(RouteActivity activity) {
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
                // An empty shipment list returns before any view changes, so the screen keeps
                // whatever it showed.
                if (logisticsList.size() == 0) return;
                LogisticsListResultBean.LogisticsBean bean = logisticsList
                        .get(0);
                String trackInfo = bean.getTrackInfo();
                // With no tracking text, the default layout shows the last modification time and
                // the list is hidden.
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
                    // The trackInfo string is parsed again, using LogistListTypeToken to supply
                    // the List of LogistBean type.
                    List<LogisticsListResultBean.LogistBean> logists = parser
                            .fromJson(
                                    trackInfo,
                                    new LogistListTypeToken(this).getType());
                    if (logists != null && logists.size() > 0) {
                        // Only the first parsed step gets setFirst(true). Steps are added without
                        // clearing the list, so repeated responses for the same screen accumulate.
                        logists.get(0).setFirst(true);
                        activity.logistics.addAll(logists);
                    } else {
                        // A trackInfo that parses to null or an empty array falls back to the same
                        // default layout as an empty trackInfo.
                        activity.defaultView.setText(bean.getModifyTime());
                        activity.defaultLayout.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    }
                    // The adapter is notified in both cases, so the list matches
                    // activity.logistics.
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
