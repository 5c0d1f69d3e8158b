/*
 * Raises an SKU's cart quantity by one, up to 99999. Logged-out users get the new quantity, and a
 * checked state, written to LitePal, and the cart is reloaded from the database. Logged-in users
 * get the quantity sent to the server, and the selection map may be sent too.
 */
package com.brarirex.cart.activity.adapter;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.SkuMV;
import com.brarirex.cart.activity.helper.CartGoodsApi;

import org.json.JSONArray;
import org.litepal.crud.DataSupport;

class IncreaseNumListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final SkuMV sku;

    IncreaseNumListener(CartExpandableAdapter adapter, SkuMV sku) {
        this.adapter = adapter;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        int num = sku.getNum() + 1;
        // Upper limit: from 99999 a click computes 100000 and is ignored.
        if (num <= 99999) {
            String userName = adapter.prefs.getString("userId", "");
            if (TextUtils.isEmpty(userName)) {
                ContentValues values = new ContentValues();
                values.put("num", num);
                // On the local path, changing the quantity also marks the item as checked.
                values.put("checkState", true);
                if (DataSupport.update(SkuMV.class, values, sku.getId()) > 0) {
                    CartGoodsApi.loadCartFromDb(adapter.context, adapter.shopList, adapter);
                } else {
                    Toast.makeText(adapter.context, "操作失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                String cartItemId = sku.getCartItemId();
                // Only adds an entry when the item is missing from the map, so an existing false
                // value is kept.
                if (!adapter.checkedStates.containsKey(cartItemId)) {
                    adapter.checkedStates.put(cartItemId, true);
                }
                adapter.loadingController.showProgress();
                // An unchecked SKU also has the whole selection map sent, so the server sees the
                // item among the selection.
                if (!sku.isCheckState()) {
                    JSONArray array = adapter.toJsonArray(adapter.checkedStates);
                    CartGoodsApi.updateCheckState(adapter.context, adapter, userName, array);
                }
                CartGoodsApi.updateCartGoods(adapter.context, adapter, sku.getCartItemId(), sku.getSkuId(), num, userName);
            }
        }
    }
}
