/*
 * Handles the reply to a city lookup by coordinates and shares the isLocating flag with
 * LocationResultListener, which starts a lookup only while the flag is false. Both the success
 * path and the error path clear the flag. A successful reply stores the city and baiduCCode in the
 * activity's preferences and turns the current-city view into a disabled white-on-red label
 * showing the city. A reply with execSuccess false shows execMsg as a toast.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.R;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位城市结果：显示并保存当前城市
 */
class CityRequestCallback implements RequestListener {
    final CurrentCityActivity activity;

    CityRequestCallback(CurrentCityActivity currentCityActivity) {
        this.activity = currentCityActivity;
    }

    @Override
    public void requestSuccess(String json) {
        // The flag is cleared before parsing, so any outcome, including a JSON error, lets a later
        // location fix start a new lookup.
        activity.isLocating = false;
        try {
            JSONObject object = new JSONObject(json);
            if (object.getBoolean("execSuccess")) {
                JSONObject retDatas = object.getJSONObject("retDatas");
                String city = retDatas.getString("city");
                activity.sharedPreferences.put("mylbscity", city);
                // optString gives an empty string when baiduCCode is absent. A missing city throws
                // at getString above, so nothing is saved.
                activity.sharedPreferences.put("mylbsbaiduCCode", retDatas.optString("baiduCCode"));
                activity.currentCityView.setText(city);
                activity.currentCityView.setTextColor(Color.WHITE);
                activity.currentCityView.setBackgroundResource(R.drawable.allbuttonbg_radiusred);
                // Disabling the view means the shown city can no longer be clicked.
                activity.currentCityView.setEnabled(false);
            } else {
                Toast.makeText(activity, object.getString("execMsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e(activity.logTag, e.toString());
        }
    }

    @Override
    public void requestError(VolleyError e) {
        activity.isLocating = false;
        Log.e(activity.logTag, String.valueOf(e));
    }

    @Override
    public void dismissProgress() {
    }
}
