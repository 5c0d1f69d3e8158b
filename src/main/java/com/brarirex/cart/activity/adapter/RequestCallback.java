/*
 * Handles the reply to an expected-date update. A success body is printed to standard output, and
 * an error shows its message in a short toast through the adapter's context. dismissProgress takes
 * no action.
 */
package com.brarirex.cart.activity.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class RequestCallback implements RequestListener {
    final PurchaseShopAdapter adapter;

    RequestCallback(PurchaseShopAdapter adapter) {
        this.adapter = adapter;
    }

    public void requestSuccess(String result) {
        System.out.println(result);
    }

    public void requestError(VolleyError error) {
        // The toast text is the error's message as returned by Volley.
        Toast.makeText(this.adapter.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void dismissProgress() {
    }
}
