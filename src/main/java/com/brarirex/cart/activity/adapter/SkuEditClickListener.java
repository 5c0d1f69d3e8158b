/*
 * One listener serves two clicks: tapping the quantity field opens the quantity dialog with this
 * listener, and the dialog's continue button comes back here. On continue, with no stored userId,
 * the sku's num is saved by skuid and the cart is reloaded from the database. Otherwise the item
 * is added to checkedStates, its check state is sent first if the sku is unchecked, and then the
 * quantity update is sent.
 */
package com.brarirex.cart.activity.adapter;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.SkuMV;
import com.brarirex.cart.activity.helper.CartGoodsApi;
import com.brarirex.view.CommonDialog;

import org.json.JSONArray;

class SkuEditClickListener implements View.OnClickListener {

	final SkuMV sku;
	final CommonDialog numberDialog;
	final CartExpandableAdapter owner;

	SkuEditClickListener(CartExpandableAdapter owner, CommonDialog numberDialog, SkuMV s) {
		this.owner = owner;
		this.numberDialog = numberDialog;
		this.sku = s;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edit_input:
				numberDialog.showQuantityInputDialog(this, sku);
				break;

			case R.id.contineu_dialog:
				numberDialog.dismiss();
				// The quantity sent is whatever the sku holds when continue is tapped.
				int num = sku.getNum();
				String checkId = owner.prefs.getString("userId", "");
				if (TextUtils.isEmpty(checkId)) {
					// If user session is not exists.
					sku.setNum(num);
					sku.updateAll("skuid = ?", sku.getSkuId());
					CartGoodsApi.loadCartFromDb(owner.context, owner.shopList, owner);
				} else {
					final String cartItemId = sku.getCartItemId();
					if (!owner.checkedStates.containsKey(cartItemId)) {
						owner.checkedStates.put(cartItemId, true);
					}
					owner.loadingController.showProgress();
					// An unchecked sku is checked on the server before its quantity changes, so
					// the edited line counts in the price.
					if (!sku.isCheckState()) {
						JSONArray jsArray = owner.toJsonArray(owner.checkedStates);
						CartGoodsApi.updateCheckState(owner.context, owner, checkId, jsArray);
					}
					CartGoodsApi.updateCartGoods(owner.context, owner, sku.getCartItemId(), sku.getSkuId(), num, checkId);
				}
				break;

			default:
				break;
		}
	}
}
