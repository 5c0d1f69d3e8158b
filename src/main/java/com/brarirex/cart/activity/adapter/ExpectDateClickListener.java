/*
 * Opens a date picker for one SKU's expected arrival date when its date text is tapped. The dialog
 * starts at the date currently stored on the SKU and hands the chosen date to the callback. The
 * adapter builds that callback as an ExpectDateListener bound to the same SKU.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.PurchaseShopBean.ShopListBean.GoodsListBean.SkuListBean;
import com.brarirex.view.DateSelectDialog;

class ExpectDateClickListener implements View.OnClickListener {
    final PurchaseShopAdapter.ExpectDateCallback callback;
    final PurchaseShopAdapter adapter;
    final SkuListBean sku;

    ExpectDateClickListener(PurchaseShopAdapter adapter, SkuListBean sku, PurchaseShopAdapter.ExpectDateCallback callback) {
        this.adapter = adapter;
        this.sku = sku;
        this.callback = callback;
    }

    public void onClick(View v) {
        String title = this.adapter.context.getString(R.string.choice_expect_arrive_date);
        // A new dialog is built on every tap, so it always starts from the SKU's latest stored
        // date.
        new DateSelectDialog(this.adapter.context, title, this.sku.getExpectDate()).showDialog(v, this.callback);
    }
}
