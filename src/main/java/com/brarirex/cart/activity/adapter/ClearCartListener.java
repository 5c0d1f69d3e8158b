/*
 * Click handler that clears invalid goods from the cart on the server. It shows the adapter's
 * loading view, then calls CartGoodsApi.deleteInvalidGoods with the stored user id and the adapter
 * as the listener.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.cart.activity.helper.CartGoodsApi;

class ClearCartListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;

    ClearCartListener(CartExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.loadingController.showProgress();
        // An empty string is sent when no user id is stored.
        String userId = adapter.prefs.getString("userId", "");
        CartGoodsApi.deleteInvalidGoods(adapter.context, adapter, userId);
    }
}
