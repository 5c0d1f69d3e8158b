/*
 * Opens the provider details screen when a shop header's name is clicked, passing that shop's id
 * as the shopId extra.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.shop.activity.ProviderDetailsActivity;

class ProviderDetailsClickListener implements View.OnClickListener {
    final ShopGoodsAdapter adapter;
    final int groupPosition;

    ProviderDetailsClickListener(ShopGoodsAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProviderDetailsActivity.class);
        // Reads the static groupList at click time, so it uses whatever list setData last stored,
        // indexed by the position bound to the header.
        intent.putExtra("shopId", ShopGoodsAdapter.groupList.get(groupPosition).getShopId());
        adapter.context.startActivity(intent);
    }
}
