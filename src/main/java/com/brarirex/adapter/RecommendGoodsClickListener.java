/*
 * Opens product details for one fixed goods id whichever cell was clicked, then finishes the
 * activity that owns the pager.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.goods.activity.ProductDetailsActivity;

class RecommendGoodsClickListener implements View.OnClickListener {
	final RecommendPagerAdapter pagerAdapter;

	RecommendGoodsClickListener(RecommendPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(pagerAdapter.activity, ProductDetailsActivity.class);
		intent.putExtra("goodId","d2b27f08d7f243f1b886613ad6a3a49b");
		pagerAdapter.activity.startActivity(intent);
		// Finishing removes the recommendation screen, so going back does not return to it.
		pagerAdapter.activity.finish();
	}

}
