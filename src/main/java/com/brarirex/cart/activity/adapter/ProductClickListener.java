/*
 * Opens the product details screen for one goods entry when its name is tapped. The goods id is
 * passed under the extra key "goodId", and the screen is started from the adapter's context.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.PurchaseShopBean.ShopListBean.GoodsListBean;
import com.brarirex.goods.activity.ProductDetailsActivity;

class ProductClickListener implements View.OnClickListener {
    final PurchaseShopAdapter adapter;
    final GoodsListBean goods;

    ProductClickListener(PurchaseShopAdapter adapter, GoodsListBean goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    public void onClick(View v) {
        // The id is read at click time from the goods object captured when the row was bound.
        String goodsId = this.goods.getGoodsId();
        Intent intent = new Intent(this.adapter.context, ProductDetailsActivity.class);
        intent.putExtra("goodId", goodsId);
        this.adapter.context.startActivity(intent);
    }
}
