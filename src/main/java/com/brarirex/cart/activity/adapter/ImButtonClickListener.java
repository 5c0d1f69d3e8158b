/*
 * Starts an in-app chat with a shop when its chat button is tapped. A sub-account whose function
 * codes lack the chat code gets a short refusal toast instead.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.PurchaseShopBean.ShopListBean;
import com.brarirex.im.sns.log.ChatLauncher;

class ImButtonClickListener implements View.OnClickListener {
    final PurchaseShopAdapter adapter;
    final ShopListBean shop;

    ImButtonClickListener(PurchaseShopAdapter adapter, ShopListBean shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    public void onClick(View v) {
        // The check reads the adapter's "userInit" preferences. It blocks only when "sub" is true
        // and "userFuncodes" does not contain the code. An account with "sub" false or unset
        // always passes.
        if (this.adapter.preferences.getBoolean("sub", false) && !this.adapter.preferences.getString("userFuncodes", "").contains("IM008001002")) {
            Toast.makeText(this.adapter.context, "您没有此业务权限！", Toast.LENGTH_SHORT).show();
            return;
        }
        ChatLauncher.startChat(this.adapter.context, this.shop.getShopId(), null, "omsOrderConfirmPage", 0);
    }
}
