/*
 * Stores its row in the adapter's clickedPosition, then requests an authorization check for the
 * buy order-list query. The adapter is the callback with request code 0, so its onResult opens
 * that row.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class ShopOrderClickListener implements View.OnClickListener {
    final int position;
    final ShopOrderAdapter adapter;
    ShopOrderClickListener(ShopOrderAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.clickedPosition = position;
        UserAuthRequester.checkUserAuth(adapter.activity,
                adapter.preferences.getString("userId", ""),
                "buy", "MAS-S-OMS-Order", "queryOrderList", adapter, 0);
    }
}
