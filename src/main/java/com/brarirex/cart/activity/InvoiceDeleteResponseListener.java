/*
 * Handles the server reply to an invoice delete. A true "execSuccess" flag shows a toast and
 * reloads the whole list through the activity, so rows come fresh from the server instead of being
 * removed locally.
 */
package com.brarirex.cart.activity;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class InvoiceDeleteResponseListener implements RequestListener{
    final InvoiceActivity.InvoiceListAdapter adapter;

    InvoiceDeleteResponseListener(InvoiceActivity.InvoiceListAdapter invoiceListAdapter) {
        adapter=invoiceListAdapter;
    }

    @Override
    public void requestSuccess(String data) {
        try {
            JSONObject root = new JSONObject(data);
            // A false flag or a malformed body gives the user no message; only a JSON error prints
            // a stack trace.
            if (root.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(adapter.context, "发票删除成功");
                adapter.activity.loadInvoices();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {

    }
}
