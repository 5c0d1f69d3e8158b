package com.brarirex.cart.activity.adapter;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class DateUpdateListener implements RequestListener {
    final SkuListAdapter2 owner;

    DateUpdateListener(SkuListAdapter2 owner) {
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
