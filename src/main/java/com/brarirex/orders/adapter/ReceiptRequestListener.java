/*
 * Callback for the confirm-receipt request. When the response's execSuccess is true it shows a
 * success toast; a false flag gives no feedback. Unparsable JSON or a missing or non-boolean flag
 * only prints a stack trace, as do network errors.
 */
package com.brarirex.orders.adapter;

import com.android.volley.VolleyError;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiptRequestListener implements RequestListener {

    final SellOrderGroupAdapter adapter;

    ReceiptRequestListener(SellOrderGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void requestSuccess(String jsonStr) {
        try {
            JSONObject jobj = new JSONObject(jsonStr);
            boolean execSuccess = jobj.getBoolean("execSuccess");
            if (execSuccess) {
                CommonUtils.showSingleToast(adapter.context, "收款成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

}
