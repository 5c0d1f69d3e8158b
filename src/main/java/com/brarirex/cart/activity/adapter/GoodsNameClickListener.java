/*
 * Opens ProductDetailsActivity from the adapter's context when a goods name is tapped, passing the
 * id of the goods bound at draw time under "goodId".
 */
package com.brarirex.cart.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.GoodsMV;
import com.brarirex.goods.activity.ProductDetailsActivity;

class GoodsNameClickListener implements View.OnClickListener {
    final GoodsMV goods;
    final CartExpandableAdapter owner;

    GoodsNameClickListener(CartExpandableAdapter owner, GoodsMV goodsmv) {
        this.owner = owner;
        goods = goodsmv;
    }

    @Override
    public void onClick(View v) {
        String id = goods.getGoodsId();
        Intent intent = new Intent(owner.context, ProductDetailsActivity.class);
        intent.putExtra("goodId", id);
        owner.context.startActivity(intent);
    }
}
