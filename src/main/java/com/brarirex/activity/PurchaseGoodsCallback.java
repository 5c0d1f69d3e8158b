/*
 * Handles the reply to the goods-category request for PurchaseGoodsActivity. When execSuccess is
 * true it writes the raw retDatas text to reason.txt, parses the same text into a category list
 * through a Gson type token, and takes classId for the current selectedIndex. It then installs a
 * new CategoryListAdapter on goodsTypeList. A false flag shows execMsg as a short toast, a network
 * error shows the error's message, and JSON errors are only printed.
 */
package com.brarirex.activity;

import android.widget.Toast;

import com.brarirex.util.AppUtils;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseGoodsCallback implements RequestListener {
    final PurchaseGoodsActivity activity;

    PurchaseGoodsCallback(PurchaseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess")) {
                AppUtils.writeFile(activity, res.getString("retDatas"),"reason.txt");
                // The TypeToken subclass keeps the generic List<CategoryFirstBean> type at
                // runtime, so Gson can build CategoryFirstBean elements rather than untyped maps.
                Type type = new PurchaseGoodsCallbackTypeToken(this).getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                activity.categories = gson.fromJson(res.getString("retDatas"), type);
                // classId is only taken from the new list when selectedIndex is a valid index into it.
                if (activity.selectedIndex < activity.categories.size()) {
                    activity.classId = activity.categories.get(activity.selectedIndex).getMktCatId();
                }
                // A fresh adapter is built over the new list on every successful reply, replacing
                // the one set before.
                activity.categoryAdapter = activity.new CategoryListAdapter(activity, activity.categories);
                activity.goodsTypeList.setAdapter(activity.categoryAdapter);
                activity.categoryAdapter.notifyDataSetChanged();
            } else {
                String error = res.getString("execMsg");
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError e) {
        String message = e.getMessage();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {

    }
}
