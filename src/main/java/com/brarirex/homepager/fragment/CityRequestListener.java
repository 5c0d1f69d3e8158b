/*
 * Reads the city name from retDatas.city and writes it into the fragment's leftText. A false
 * execSuccess shows execMsg as a toast. JSON and network errors are only logged.
 */
package com.brarirex.homepager.fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CityRequestListener implements RequestListener {
    final HomepageFragment fragment;

    CityRequestListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            Log.e("city", response);
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws JSONException when execSuccess is missing or not boolean, and the
            // catch below logs it. In that case leftText keeps its previous text.
            if (jsonObject.getBoolean("execSuccess")) {
                // retDatas must be a JSON object containing a city string, or the same catch path
                // is taken.
                JSONObject cityData = jsonObject.getJSONObject("retDatas");
                String city = cityData.getString("city");
                fragment.leftText.setText(city);
            } else {
                String msg = jsonObject.getString("execMsg");
                Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("cityerr", e.toString());
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        Log.e("cityVollerr", error.toString());
    }

    /**
     * There is no dialog tied to this request, so there is nothing to dismiss.
     */
    @Override
    public void dismissProgress() {
    }
}
