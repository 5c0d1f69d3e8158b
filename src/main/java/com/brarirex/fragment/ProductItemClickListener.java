/*
 * Opens ProductDetailsActivity for a tapped product. It passes the goods id of the goodsList item
 * at the tapped position under "goodId".
 */
package com.brarirex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.goods.activity.ProductDetailsActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductionListPagerFragment fragment;

    ProductItemClickListener(ProductionListPagerFragment productionListPagerFragment) {
        fragment = productionListPagerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity,
                ProductDetailsActivity.class);
        intent.putExtra("goodId", fragment.goodsList.get(position).getGoodsId());
        fragment.startActivity(intent);
    }
}
