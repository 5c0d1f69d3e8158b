/*
 * Click handler that the chat adapter puts on the avatar of received messages, keeping the adapter
 * it was built for.
 */
package com.brarirex.im.sns.chat.adapter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

    ChatMessageAdapter adapter;

    AvatarClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
