/*
 * Handles a pick in the chat popup menu: it builds an intent for the chosen screen, starts it,
 * then dismisses the popup window.
 */
package com.brarirex.im.sns.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.brarirex.shop.activity.ProviderDetailsActivity;

class PopupMenuItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;
    final PopupWindow window;

    PopupMenuItemClickListener(ChatActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();

        // Case 0 has no break when isSeller is false, so it falls through to case 1. For a
        // non-seller the first row therefore opens ChangeRemarkInformationActivity; for a seller
        // it opens ProviderDetailsActivity with the corpId and shopId stored by
        // ShopInfoRequestListener.
        switch (position) {
            case 0:
                if (activity.isSeller) {
                    intent.setClass(activity, ProviderDetailsActivity.class);
                    intent.putExtra("corpId", activity.pendingShareUrl);
                    intent.putExtra("shopId", activity.pendingShareText);
                    break;
                }
            case 1:
                intent.setClass(activity, ChangeRemarkInformationActivity.class);
                // The current title text is sent as im_chat_name only when showNameFlag is 1,
                // while im_id always carries chatGroupId.
                if (activity.showNameFlag == 1) {
                    intent.putExtra("im_chat_name", activity.titleText.getText().toString());
                }
                intent.putExtra("im_id", activity.chatGroupId);
                break;
            default:
                break;
        }
        activity.startActivity(intent);
        window.dismiss();
    }
}
