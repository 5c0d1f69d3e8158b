package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.EditText;

import com.brarirex.bean.ShopMV;

/**
 * Saves the trimmed message to the group when the input loses focus.
 */
class MessageFocusListener implements View.OnFocusChangeListener {
    final PurchaseShopAdapter adapter;
    final int position;

    MessageFocusListener(PurchaseShopAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Casts the group to ShopMV, so each group object must also be a ShopMV.
        if (!hasFocus) {
            ((ShopMV) this.adapter.getGroup(this.position)).setMessage(((EditText) v).getText().toString().trim());
        }
    }
}
