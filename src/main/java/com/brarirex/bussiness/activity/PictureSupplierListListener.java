/*
 * Loads the full supplier list for the picture request screen. On success, the string at
 * retDatas.suppliersList is parsed with Gson into SupplierBean objects, stored as allSuppliers and
 * handed to allSupplierAdapter. A failed reply shows execMsg. Network errors and dismissProgress
 * have no visible effect.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PictureSupplierListListener implements RequestListener {

    final SearchPictureActivity activity;

    PictureSupplierListListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void requestSuccess(String s) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                // The TypeToken subclass keeps the generic List<SupplierBean> type that a plain
                // class literal would erase, so Gson builds typed beans.
                Type type = (new PictureSupplierListToken(this)).getType();
                com.google.gson.Gson gsonParser = new com.google.gson.Gson();
                // Each successful load replaces allSuppliers outright rather than merging with the
                // previous list.
                activity.allSuppliers = (List) gsonParser.fromJson(
                        jsonObject.getJSONObject("retDatas").getString("suppliersList"), type);
                activity.allSupplierAdapter.updateSuppliers(activity.allSuppliers);
            } else {
                String errorMsg = jsonObject.getString("execMsg");
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error) {
        error.getMessage();
    }

    public void dismissProgress() {
    }
}
