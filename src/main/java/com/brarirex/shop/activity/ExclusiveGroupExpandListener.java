package com.brarirex.shop.activity;

/**
 * Keeps one category group of the all-goods menu open at a time.
 */
class ExclusiveGroupExpandListener extends GroupExpandListener {

	ExclusiveGroupExpandListener(AllGoodsActivity activity) {
		super(activity.categoryList);
	}
}
