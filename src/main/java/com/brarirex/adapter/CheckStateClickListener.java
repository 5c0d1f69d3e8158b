/*
 * Handles a tap on an SKU checkbox by copying the new state into the SKU, updating the shared
 * checkedStates map, and sending every checked cart item to the server through updateCheckState.
 */
package com.brarirex.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CheckStateClickListener implements View.OnClickListener {
	final PurchaseSkuAdapter adapter;
	final int position;

	CheckStateClickListener(PurchaseSkuAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		boolean isChecked = checkBox.isChecked();
		adapter.goods.getSkuList().get(position).setCheckState(isChecked);
		JSONArray jsonArry = new JSONArray();
		// When checked, every currently checked SKU of this goods is reported through setFlag.
		// When unchecked, this SKU's cartItemId is removed from the map so it drops out of the
		// array built below.
		if (isChecked && adapter.checkedStates != null) {
			for (int skuIndex = 0; skuIndex < adapter.goods.getSkuList().size(); skuIndex++) {
				// 选中状态的idId
				if (adapter.goods.getSkuList().get(skuIndex).isCheckState()) {
					adapter.refreshCallback.setFlag(adapter.goods.getSkuList().get(skuIndex)
							.getCartItemId(), adapter.goods.getSkuList().get(skuIndex)
							.isCheckState());
				}
			}
			Log.i("PurchaseGoodsSKUItemAdapter", isChecked + "");
		} else {
			adapter.checkedStates.remove(adapter.goods.getSkuList().get(position).getCartItemId());
		}
		// 只传递选中的项目
		Set<Entry<String, Boolean>> entrySet = adapter.checkedStates.entrySet();
		// The array holds each true entry of the map passed to setUp, as {cartItemId, checkState}
		// objects, not only the tapped SKU.
		for (Entry<String, Boolean> state : entrySet) {
			if (state.getValue()) {
				JSONObject item = new JSONObject();
				try {
					item.put("cartItemId", state.getKey());
					item.put("checkState", state.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArry.put(item);
			}
		}
		adapter.updateCheckState(jsonArry);
	}

}
