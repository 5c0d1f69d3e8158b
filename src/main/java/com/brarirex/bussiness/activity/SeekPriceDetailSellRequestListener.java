/*
 * Parses the seller-side price-inquiry detail response. When execSuccess is true it deserializes
 * retDatas into SeekPriceDetailSellBean through the type token, stores it on the activity and
 * calls showDetail; otherwise it toasts execMsg.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.yy.http.core.RequestListener;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

// 询价详情的响应。
class SeekPriceDetailSellRequestListener implements RequestListener {
     final SeekPriceDetailSellActivity activity;

    SeekPriceDetailSellRequestListener(SeekPriceDetailSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        JSONObject retObj;
        try {
            retObj = new JSONObject(response);
            // A missing or non-boolean execSuccess throws JSONException, which is only printed, so
            // the screen keeps its previous content.
            boolean execSuccess = retObj.getBoolean("execSuccess");
            if (execSuccess) {
                // A new token is built for each response; its getType() yields the bean type for
                // fromJson.
                Type type = new SeekPriceDetailSellTypeToken(this).getType();
                Gson parser = new Gson();
                activity.detailBean = parser.fromJson(retObj.getString("retDatas"), type);
                activity.showDetail(activity.detailBean);
            } else {
                String errorMsg = retObj.getString("execMsg");
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        // Shows the Volley error message as a toast; dismissProgress does nothing here.
        String errorMsg = error.getMessage();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {
    }
}
