/*
 * Handles the city lookup response for BussinessListOfNearActivity. On success it writes the
 * returned city name and baiduCCode into the activity, relabels the change-city button and
 * rebuilds the fragments. A server-side failure shows its execMsg as a toast, while malformed JSON
 * and network errors are only logged.
 */
package com.brarirex.nearby.bussiness.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CityRequestListener implements RequestListener {

    final BussinessListOfNearActivity activity;

    CityRequestListener(BussinessListOfNearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String json) {
        try {
            Log.e("city", json);
            JSONObject object = new JSONObject(json);
            if (object.getBoolean("execSuccess")) {
                JSONObject retDatas = object.getJSONObject("retDatas");
                activity.cityName = retDatas.getString("city");
                activity.keyword = retDatas.getString("baiduCCode");
                activity.changeCityButton.setText(activity.cityName);
                // Fragments are built only after cityName and keyword are set, so they are created
                // with the resolved city.
                activity.setupFragments();
            } else {
                String errMsg = object.getString("execMsg");
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("cityerr", e.toString());
        }
    }

    @Override
    public void requestError(VolleyError e) {
        e.printStackTrace();
        Log.e("cityVollerr", e.toString());
    }

    @Override
    public void dismissProgress() {

    }

}
