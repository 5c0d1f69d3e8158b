package com.brarirex.shop.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Searching from the shop's page opens all goods of the shop with the typed keyword.
 */
class ProviderSearchListener implements TextView.OnEditorActionListener {
	final ProviderDetailsActivity activity;

	ProviderSearchListener(ProviderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false;
		}
		Intent intent = new Intent(activity, AllGoodsActivity.class);
		intent.putExtra("shopId", activity.shopId);
		intent.putExtra("corpId", activity.corpId);
		intent.putExtra("keyword", activity.searchEdit.getText().toString().trim());
		activity.startActivity(intent);
		return true;
	}
}
