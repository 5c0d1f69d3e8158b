/*
 * Opens the product details screen when a goods row in ShopGoodsAdapter is clicked, finding the
 * goods by group and child index in the list it was given.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.ShopMV;
import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.im.sns.log.AppLog;

import java.util.ArrayList;

class GoodsItemClickListener implements View.OnClickListener {
    final ShopGoodsAdapter adapter;
    final ArrayList shopList;
    final int groupPosition;
    final int childPosition;

    GoodsItemClickListener(ShopGoodsAdapter adapter, ArrayList shopList, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.shopList = shopList;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        // The raw list is cast to ShopMV; the indexes are fixed when the row binds but are read
        // against the list's contents at click time.
        String goodId = ((ShopMV) shopList.get(groupPosition)).getGoodsList().get(childPosition).getGoodsId();
        String shopId = ((ShopMV) shopList.get(groupPosition)).getShopId();
        // shopId is only logged; the intent carries goodId alone.
        AppLog.logInfo(getClass(), "goodId："+ goodId + "\n" + "shopId：" + shopId);
        Intent intent = new Intent(adapter.context, ProductDetailsActivity.class);
        intent.putExtra("goodId", goodId);
        adapter.context.startActivity(intent);
    }
}
