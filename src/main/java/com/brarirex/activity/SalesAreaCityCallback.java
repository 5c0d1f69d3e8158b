/*
 * Receives province and city data for SalesAreaActivity. When execSuccess is true it writes the
 * raw retDatas text to city.txt, parses it with Gson into a list of ProvinceBean, stores that list
 * as the activity's provinces and passes it to showProvinces. A false flag reads execMsg without
 * showing it. JSON errors are printed, and network errors and progress calls do nothing.
 */
package com.brarirex.activity;

import com.brarirex.util.AppUtils;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class SalesAreaCityCallback implements RequestListener {
    final SalesAreaActivity activity;

    SalesAreaCityCallback(SalesAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess")) {
                AppUtils.writeFile(activity, res.getString("retDatas"),"city.txt");
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Type type = new SalesAreaCityTypeToken(this).getType();
                // The token supplies the element type for parsing.
                activity.provinces = gson.fromJson(res.getString("retDatas"), type);
                // The province and city click listeners later index into the stored
                // activity.provinces list.
                activity.showProvinces(activity.provinces);
            } else {
                String error = res.getString("execMsg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestError(com.android.volley.VolleyError e) {

    }
}
