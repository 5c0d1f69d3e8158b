/*
 * Tap handler on a shop name that opens a chat with that shop. When the stored sub flag is set,
 * the user's function codes must contain the given code; otherwise a no-permission toast is shown
 * and no chat opens.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.Toast;

import com.brarirex.im.sns.log.ChatLauncher;

class ShopChatClickListener implements View.OnClickListener {
    final ShopListAdapter owner;
    final int position;

    ShopChatClickListener(ShopListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Without the sub flag the permission check is skipped entirely.
        if (owner.preferences.getBoolean("sub", false)) {
            if (!owner.preferences.getString("userFuncodes", "")
                    .contains("IM008001002")) {
                Toast.makeText(owner.context, "您没有此业务权限！",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The shop id is read when the tap happens, from the list position captured at bind time.
        ChatLauncher.startChat(owner.context, owner.shopList.get(position)
                .getShopId(), null, null, 1);
    }
}
