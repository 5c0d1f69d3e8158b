/*
 * Loads a seller's price detail for FindPriceDetailsSellActivity. On success, retDatas is parsed
 * into a PriceDetailSellerBean and stored as priceDetail. Two of its fields are copied into
 * contactName and contactPhone, and then showDetail renders it. A refused request toasts execMsg,
 * and a network error toasts the Volley message.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.PriceDetailSellerBean;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class PriceDetailSellRequestListener implements RequestListener {
    final FindPriceDetailsSellActivity activity;

    PriceDetailSellRequestListener(FindPriceDetailsSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                // A PriceDetailSellTypeToken gives Gson the concrete bean type to build.
                Type type = new PriceDetailSellTypeToken(this).getType();
                com.google.gson.Gson gsonParser = new com.google.gson.Gson();
                activity.priceDetail = (PriceDetailSellerBean) gsonParser.fromJson(jsonObject.getString("retDatas"), type);
                // contactName takes getQuotationId and contactPhone takes getQuotationBId as they
                // are. Both are set before showDetail runs.
                activity.contactName = activity.priceDetail.getQuotationId();
                activity.contactPhone = activity.priceDetail.getQuotationBId();
                activity.showDetail(activity.priceDetail);
            } else {
                String msg = jsonObject.getString("execMsg");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError volleyError) {
        String msg = volleyError.getMessage();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {
    }
}
