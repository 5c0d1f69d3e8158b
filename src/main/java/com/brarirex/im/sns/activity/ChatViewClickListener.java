/*
 * Opens the chat screen's popup menu by passing the clicked view to ChatActivity.showPopupMenu.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

class ChatViewClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatViewClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupMenu(v);
    }
}
