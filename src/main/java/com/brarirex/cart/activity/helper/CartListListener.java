/*
 * Handles the reply to CartGoodsApi.requestCartList. On success it replaces the contents of the
 * shared shops list with the shopList parsed by Gson and takes the server's goodsAmt as the total.
 * It then moves invalid SKUs into separate invalid shops appended at the end. On failure it shows
 * the server's execMsg in a toast. In every case the PriceCallback is told with TYPE_NUM.
 */
package com.brarirex.cart.activity.helper;

import android.content.Context;
import android.widget.Toast;

import com.brarirex.bean.ShopMV;
import com.brarirex.cart.activity.callback.PriceCallback;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CartListListener implements RequestListener {

    /**
     * This is the same list object the caller passed to requestCartList; the caller sees the new
     * cart through it.
     */
    final List shops;
    final JSONObject requestBody;
    final Context context;
    final PriceCallback callback;

    CartListListener(List shops, JSONObject requestBody, Context context, PriceCallback callback) {
        this.shops = shops;
        this.requestBody = requestBody;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestSuccess(String result) {
        List<ShopMV> shopList = null;
        JSONObject bodyObj = null;
        try {
            bodyObj = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean execSuccess = false;
        try {
            // If the body failed to parse, bodyObj is still null and the request counts
            // as failed.
            execSuccess = bodyObj != null && bodyObj.getBoolean("execSuccess");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        double goodsTotalAmt = 0;
        if (execSuccess) {
            // The list is cleared before parsing, so if retDatas or shopList is missing the caller
            // is left with an empty cart rather than stale data.
            shops.clear();
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject retDatas = jsonObject.getJSONObject("retDatas");
                    if (retDatas.get("shopList") != null) {
                        shopList=new Gson().fromJson(retDatas.getString("shopList"),new ShopListTypeToken(this).getType());
                        if (shopList != null && !shopList.isEmpty()) {
                            shops.addAll(shopList);
                        }
                        // The total comes from the server's goodsAmt and is not recomputed with
                        // calcCheckedAmount.
                        goodsTotalAmt = retDatas.getDouble("goodsAmt");
                        shopList = null;
                        if (shops != null && !shops.isEmpty()) {
                            // shopList is reused to hold the invalid shops returned by
                            // filterValidShops, which are appended only after the valid shops have
                            // been filtered in place.
                            shopList = CartGoodsApi.filterValidShops(shops);
                        }
                    }
                    Object shopListData = requestBody.get("shopList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (shopList != null && !shopList.isEmpty()) {
                shops.addAll(shopList);
            }
        } else {
            String message = null;
            try {
                message = bodyObj != null ? bodyObj.getString("execMsg") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        callback.onCheckedPriceChanged(execSuccess, CartGoodsApi.TYPE_NUM, goodsTotalAmt);

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestError(VolleyError volleyError) {
        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        // A transport error reports failure with amount 0 and leaves shops unchanged.
        callback.onCheckedPriceChanged(false, CartGoodsApi.TYPE_NUM, 0);
    }
}
