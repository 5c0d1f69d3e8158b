package com.brarirex.shop.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brarirex.shop.activity.fragment.EvaluateFragment;

/**
 * Searches the shown tab's goods of the shop for the typed keyword.
 */
class AllGoodsSearchListener implements TextView.OnEditorActionListener {
	final AllGoodsActivity activity;

	AllGoodsSearchListener(AllGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false;
		}
		activity.searchKeyword = activity.searchEditText.getText().toString().trim();
		((EvaluateFragment) activity.fragments.get(activity.selectedTab)).searchGoods(activity.searchKeyword, 1);
		return true;
	}
}
