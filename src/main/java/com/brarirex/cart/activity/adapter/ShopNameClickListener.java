/*
 * Opens the provider details screen for a shop when its name is tapped. The shop id is passed
 * under the extra key "shopId" and logged before the activity starts.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.PurchaseShopBean.ShopListBean;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.shop.activity.ProviderDetailsActivity;

class ShopNameClickListener implements View.OnClickListener {
    final PurchaseShopAdapter adapter;
    final ShopListBean shop;

    ShopNameClickListener(PurchaseShopAdapter adapter, ShopListBean shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ProviderDetailsActivity.class);
        // The shop is the one captured when the group row was last bound, so the id matches the
        // name now on screen.
        intent.putExtra("shopId", this.shop.getShopId());
        AppLog.logInfo(ShopNameClickListener.class, "shopId:" + this.shop.getShopId());
        this.adapter.context.startActivity(intent);
    }
}
