/*
 * Toggles selection for all SKUs of a shop when the shop's checkbox is clicked. Logged-out users
 * get the state saved locally and the cart reloaded from the database. Logged-in users get the
 * adapter's check-state map updated and the whole map sent to the server.
 */
package com.brarirex.cart.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.brarirex.bean.ShopMV;
import com.brarirex.cart.activity.helper.CartGoodsApi;

import org.json.JSONArray;

class ShopCheckListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final ShopMV shop;

    ShopCheckListener(CartExpandableAdapter adapter, ShopMV shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            CheckBox cb = (CheckBox) v;
            // By the time onClick runs the box has already toggled, so isChecked is the new state.
            // The box is set back to its old look, and the new state is applied through the data.
            boolean isChecked = cb.isChecked();
            cb.setChecked(!isChecked);
            String userName = adapter.prefs.getString("userId", "");
            if (TextUtils.isEmpty(userName)) {
                adapter.saveCheckState(shop, isChecked);
                CartGoodsApi.loadCartFromDb(adapter.context, adapter.shopList, adapter);
            } else {
                // Checking adds the shop's SKUs to the map and unchecking removes them. The full
                // map is sent either way.
                if (isChecked) {
                    adapter.putSkuStates(shop, adapter.checkedStates);
                } else {
                    adapter.removeSkuStates(shop, adapter.checkedStates);
                }
                JSONArray array = adapter.toJsonArray(adapter.checkedStates);
                adapter.loadingController.showProgress();
                CartGoodsApi.updateCheckState(adapter.context, adapter, userName, array);
            }
        }
    }
}
