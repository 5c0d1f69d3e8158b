/*
 * Opens the provider details screen for the shop of the order at a fixed position, passing its
 * shopId and corpId as extras.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.shop.activity.ProviderDetailsActivity;

class ShopDetailsClickListener implements View.OnClickListener {
    final MyOrderBuyerSearchResultActivity.OrderListAdapter holder;
    final int position;

    ShopDetailsClickListener(MyOrderBuyerSearchResultActivity.OrderListAdapter adapter, int index) {
        this.holder = adapter;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.context, ProviderDetailsActivity.class);
        this.holder.orders.get(this.position).getShopId();
        // The position is fixed when the listener is built, so it must still index the same order
        // in the adapter's list at click time.
        intent.putExtra("shopId", this.holder.orders.get(this.position).getShopId());
        intent.putExtra("corpId", this.holder.orders.get(this.position).getCorpId());
        this.holder.activity.startActivity(intent);
    }
}
