package com.brarirex.shop.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.ProviderProductBean;
import com.brarirex.goods.activity.ProductDetailsActivity;

/**
 * Opens the details of the tapped goods row.
 */
class ProductItemClickListener implements View.OnClickListener {
	final EvaluateFragment fragment;
	final ProviderProductBean item;

	ProductItemClickListener(EvaluateFragment fragment, ProviderProductBean item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, ProductDetailsActivity.class);
		intent.putExtra("goodId", item.getGoodsId());
		fragment.startActivity(intent);
	}
}
