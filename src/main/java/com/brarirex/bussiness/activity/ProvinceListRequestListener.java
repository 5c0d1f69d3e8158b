/*
 * Loads the province, city and district data for EnquiryPublishActivity's address picker. On
 * success it caches retDatas to city.txt, parses it into provinceList and shows the three wheels.
 * It then gives the province wheel its adapter, refreshes the city wheels, opens menuDrawer and
 * hides progressBar. A refused request or a network error changes nothing visible.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.util.AppUtils;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ProvinceListRequestListener implements RequestListener {
    final EnquiryPublishActivity activity;

    ProvinceListRequestListener(EnquiryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                // The raw retDatas text is written before parsing, so the cache file holds exactly
                // what the server sent.
                AppUtils.writeFile(activity, jsonObject.getString("retDatas"), "city.txt");
                com.google.gson.Gson gsonParser = new com.google.gson.Gson();
                Type type = new ProvinceListRequestType(this).getType();
                activity.provinceList = (List) gsonParser.fromJson(jsonObject.getString("retDatas"), type);
                activity.provinceView.setVisibility(View.VISIBLE);
                activity.cityView.setVisibility(View.VISIBLE);
                activity.districtView.setVisibility(View.VISIBLE);
                // Visibility is set before the adapter, and refreshCityWheels runs only after
                // provinceList and the province adapter are both in place.
                activity.provinceView.setViewAdapter(new ProvinceWheelAdapter(activity, activity.provinceList));
                // 设置可见条目数量
                activity.provinceView.setVisibleItems(10);
                activity.cityView.setVisibleItems(10);
                activity.districtView.setVisibleItems(10);
                activity.refreshCityWheels();
                // The drawer opens only after the wheels are filled. progressBar stays visible
                // until this point, so it stays up on any failure.
                activity.menuDrawer.openMenu();
                activity.progressBar.setVisibility(View.GONE);
            } else {
                jsonObject.getString("execMsg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError volleyError) {

    }

    @Override
    public void dismissProgress() {
    }
}
