/*
 * Applies a date picked in the dialog to one SKU: it first asks the adapter to post the change to
 * the server, then stores the date on the SKU.
 */
package com.brarirex.cart.activity.adapter;

import com.brarirex.bean.PurchaseShopBean.ShopListBean.GoodsListBean.SkuListBean;

class ExpectDateListener implements PurchaseShopAdapter.ExpectDateCallback {
    final PurchaseShopAdapter adapter;
    final SkuListBean sku;

    ExpectDateListener(PurchaseShopAdapter adapter, SkuListBean sku) {
        this.adapter = adapter;
        this.sku = sku;
    }

    public void onDateSelected(String time) {
        this.adapter.updateExpectDate(time, this.sku);
        // The local value is set whatever the request's outcome.
        this.sku.setExpectDate(time);
    }
}
