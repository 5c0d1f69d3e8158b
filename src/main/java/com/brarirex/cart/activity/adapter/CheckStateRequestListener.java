/*
 * Receives the reply to the check-state post that ShopGoodsAdapter sends; a successful reply calls
 * reset on that adapter's shop callback, while errors and progress dismissal do nothing.
 */
package com.brarirex.cart.activity.adapter;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class CheckStateRequestListener implements RequestListener {
    final ShopGoodsAdapter adapter;

    CheckStateRequestListener(ShopGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void requestSuccess(String retinfo) {
        adapter.shopCallback.reset();
    }

    @Override
    public void requestError(VolleyError volleyError) {

    }

    @Override
    public void dismissProgress() {

    }
}
