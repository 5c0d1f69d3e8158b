package com.brarirex.shop.activity;

/**
 * Shows a page of the shop's goods loaded by loadProducts in the grid.
 */
class ProviderDetailListener extends ProductListListener {

	ProviderDetailListener(ProviderDetailsActivity activity) {
		super(activity);
	}
}
