/*
 * Focus listener on a shop row's message field. When the field loses focus, it trims the text and
 * stores it as the shop's message, so typed text reaches the bean only once focus leaves the
 * field.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.EditText;

class ShopListMessageFocusListener implements View.OnFocusChangeListener {
    final ShopListAdapter owner;
    final int position;

    ShopListMessageFocusListener(ShopListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; only losing it saves, and each loss overwrites the earlier
        // message.
        if (!hasFocus) {
            owner.shopList.get(position)
                    .setMessage(((EditText) v).getText().toString().trim());
        }
    }
}
