/*
 * Receives the response to a SearchPictureActivity request and parses it as JSON, reading rspCode,
 * rspDesc and result. A missing or mistyped key raises JSONException, which is only printed. A
 * network error shows a short "fail" toast.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SearchPictureRequestListener implements RequestListener {

    final SearchPictureActivity activity;

    SearchPictureRequestListener(SearchPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestSuccess(String response) {

        try {
            JSONObject json = new JSONObject(response);

            // getInt also accepts numeric strings and throws only when the value cannot be read as
            // a number.
            int rspCode = json.getInt("rspCode");
            String rspDesc = json.getString("rspDesc");
            int result = json.getInt("result");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {
        Toast.makeText(activity, "fail", Toast.LENGTH_SHORT).show();
    }
}
