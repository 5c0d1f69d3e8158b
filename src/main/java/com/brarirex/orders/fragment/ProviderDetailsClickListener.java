/*
 * Opens the provider details screen for the clicked row's shop, passing its shopId and corpId as
 * extras. The launch goes through the fragment's startActivity.
 */
package com.brarirex.orders.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.shop.activity.ProviderDetailsActivity;

class ProviderDetailsClickListener implements View.OnClickListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;
    /**
     * Index into adapter.orderItems, read again on each click.
     */
    final int position;

    ProviderDetailsClickListener(OrderStatusFragment.OrderStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ProviderDetailsActivity.class);
        adapter.orderItems.get(position).getShopId();
        intent.putExtra("shopId", adapter.orderItems.get(position).getShopId());
        intent.putExtra("corpId", adapter.orderItems.get(position).getCorpId());
        adapter.fragment.startActivity(intent);
    }
}
