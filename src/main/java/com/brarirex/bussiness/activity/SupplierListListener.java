/*
 * Handles the response of a supplier keyword search. If execSuccess is true, Gson parses
 * retDatas.suppliersList into a list of SupplierBean, which is stored on the activity and pushed
 * to its supplierAdapter. Otherwise a short toast is shown. A JSON parse failure is only printed,
 * so the previous list stays on screen.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SupplierListListener implements RequestListener {
    final EnquiryPublishActivity activity;
    SupplierListListener(EnquiryPublishActivity activity) {

this.activity = activity;
    }


    public void dismissProgress()
    {
    }

    @Override
    public void requestError(VolleyError error) {


        error.getMessage();
}

    public void requestSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean execSuccess = jsonObject.getBoolean("execSuccess");
            if (execSuccess) {
                // The TypeToken subclass keeps the SupplierBean element type, so Gson builds typed
                // beans rather than generic maps.
                Type supplierType = new SupplierListTypeToken(this).getType();
                Gson gsonSupplier = new Gson();
               // suppliersList is read as a string that holds JSON, and then parsed a second time.
               activity. allSuppliers = ((List)gsonSupplier.fromJson(jsonObject.getJSONObject("retDatas").getString("suppliersList"), supplierType));
                activity.supplierAdapter.updateSuppliers(activity.allSuppliers);
                return;
            } else {
                jsonObject.getString("execMsg");
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }
}
