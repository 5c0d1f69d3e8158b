/*
 * Handles the brand response for RecommendedBrandFragment, which passes itself in from loadBrands.
 * When "rspCode" is "0", the JSON "result" string is parsed with Gson, using the type from
 * BrandListCallback. The error and progress callbacks do nothing.
 */
package com.brarirex.fragment;

import com.brarirex.bean.BrandBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BrandRequestListener implements RequestListener {
    final RecommendedBrandFragment fragment;

    BrandRequestListener(RecommendedBrandFragment recommendedBrandFragment) {
        fragment = recommendedBrandFragment;
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestError(VolleyError error) {

    }

    @Override
    public void requestSuccess(String response) {
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(response);
            // Any other rspCode leaves the fragment's list untouched. A missing key throws
            // JSONException, which is only printed.
            if(responseObject.getString("rspCode").equals("0")){
                Type type = new BrandListCallback(this).getType();
                // The parsed brands replace the fragment's brand list.
                List<BrandBean> brands = new com.google.gson.Gson().fromJson(responseObject.getString("result"), type);
                fragment.brands.clear();
                fragment.brands.addAll(brands);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
