/*
 * Handles a tap on a sku checkbox. The new state is read and the box is set back, so its display
 * changes only when the cart is reloaded. With no stored userId, the state is written to the
 * database and the cart is reloaded from it. Otherwise checkedStates is updated, sent whole as
 * JSON, and the progress is shown until the adapter's callback hides it.
 */
package com.brarirex.cart.activity.adapter;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.brarirex.bean.SkuMV;
import com.brarirex.cart.activity.helper.CartGoodsApi;

import org.json.JSONArray;
import org.litepal.crud.DataSupport;

class SkuCheckClickListener implements android.view.View.OnClickListener {

	final CartExpandableAdapter owner;
	final SkuMV sku;

	SkuCheckClickListener(CartExpandableAdapter owner, SkuMV skuMV) {
		this.owner = owner;
		this.sku = skuMV;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof CheckBox) {
			CheckBox cbx = (CheckBox) v;
			boolean toCheck = cbx.isChecked();
			// Android has already toggled the box before onClick runs, so isChecked is the
			// requested state and is then undone here.
			cbx.setChecked(!toCheck);
			final String userId = owner.prefs.getString("userId", "");
			if (TextUtils.isEmpty(userId)) {
				// 离线状态。
				ContentValues values = new ContentValues();
				values.put(CartExpandableAdapter.CHECK_STATE_KEY, toCheck);
				int rowId = DataSupport.update(SkuMV.class, values, sku.getId());
				if (rowId > 0) {
					CartGoodsApi.loadCartFromDb(owner.context, owner.shopList, owner);
				} else {
					Toast.makeText(owner.context, "操作失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				final String cartItemId = sku.getCartItemId();
				// Only changes the map when the entry truly has to be added or removed, so
				// repeated taps leave no duplicate or stale ids.
				if (toCheck && !owner.checkedStates.containsKey(cartItemId)) {
					// sku 状态（添加，先前无） 默认
					owner.checkedStates.put(cartItemId, toCheck);
				} else if (!toCheck && owner.checkedStates.containsKey(cartItemId)) {
					// sku 状态（删除，先前有） 默认
					owner.checkedStates.remove(cartItemId);
				}
				JSONArray jsArray = owner.toJsonArray(owner.checkedStates);
				owner.loadingController.showProgress();
				CartGoodsApi.updateCheckState(owner.context, owner, userId, jsArray);
			}
		}
	}
}
