/*
 * Listener for the expected-date update request: it prints a successful response, while errors and
 * the progress callback are ignored.
 */
package com.brarirex.cart.activity.adapter;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class DateUpdateListener implements RequestListener {
    final ConfirmOrderSkuAdapter owner;

    DateUpdateListener(ConfirmOrderSkuAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void requestSuccess(String response) {

        System.out.println(response);
    }

    @Override
    public void requestError(VolleyError error) {

    }

    @Override
    public void dismissProgress() {

    }
}
