/*
 * Handles the reply to a quantity update from SkuListAdapter.updateCartGoods. Only on success does
 * it write the new quantity into the SKU at the stored position of the list it captured and reset
 * the refresh callback. Errors and progress dismissal do nothing here.
 */
package com.brarirex.cart.activity.adapter;

import com.brarirex.bean.SkuMV;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

class NumUpdateCallback implements RequestListener {
    final SkuListAdapter adapter;
    final List skuList;
    final int position;
    final int quantity;

    NumUpdateCallback(SkuListAdapter adapter, List skuList, int position, int quantity) {
        this.adapter = adapter;
        this.skuList = skuList;
        this.position = position;
        this.quantity = quantity;
    }

    @Override
    public void requestSuccess(String response) {
        System.out.println(response);
        // The position is read when the reply arrives, so it refers to the list as it is at that
        // moment.
        SkuMV skuMV = (SkuMV) skuList.get(position);
        skuMV.setNum(quantity);
        adapter.refreshCallback.reset();
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void requestError(VolleyError error) {
    }
}
