/*
 * Saves a shop's buyer message when its text box loses focus. The trimmed text is written to the
 * ShopListBean at the stored group position, so typed text reaches the bean only after focus moves
 * away.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.EditText;

import com.brarirex.bean.PurchaseShopBean;

class MessageFocusListener implements View.OnFocusChangeListener {
    final PurchaseShopAdapter adapter;
    final int position;

    MessageFocusListener(PurchaseShopAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Nothing is saved while the field keeps focus.
        if (!hasFocus) {
            ((PurchaseShopBean.ShopListBean) this.adapter.getGroup(this.position)).setMessage(((EditText) v).getText().toString().trim());
        }
    }
}
