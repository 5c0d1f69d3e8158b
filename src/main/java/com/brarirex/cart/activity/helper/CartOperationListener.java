/*
 * Reports a cart operation's outcome to a DataCallback. The execSuccess flag from the JSON reply
 * becomes true or false, and a transport error becomes null, so the callback must accept all three
 * values.
 */
package com.brarirex.cart.activity.helper;

import android.content.Context;
import android.widget.Toast;

import com.brarirex.cart.activity.callback.DataCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

final class CartOperationListener implements RequestListener {

    final DataCallback callback;
    final Context context;

    CartOperationListener(DataCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void requestSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // A missing or non-boolean execSuccess throws into the catch, so neither the callback
            // nor a toast runs.
            if (object.getBoolean("execSuccess")) {
                // callback may be null; the toast is shown regardless.
                if (callback != null) {
                    callback.onDataLoaded(object.getBoolean("execSuccess"));
                }
                Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();
            } else {
                if (callback != null) {
                    callback.onDataLoaded(false);
                }
                Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestError(VolleyError volleyError) {
        volleyError.printStackTrace();
        if (callback != null) {
            // Here null marks a network failure, as distinct from a false answer from the server.
            callback.onDataLoaded(null);
        }
    }
}
