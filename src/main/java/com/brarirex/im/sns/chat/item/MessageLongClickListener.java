/*
 * Long-press handler for a text row that opens the owner renderer's delete dialog for the message
 * captured when the row was bound.
 */
package com.brarirex.im.sns.chat.item;

import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;

class MessageLongClickListener implements View.OnLongClickListener {
    final ChatTextItem                             owner;
    final YYMessage message;

    MessageLongClickListener(ChatTextItem owner, YYMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showDeleteDialog(message, true, true, false);
        // Returning false reports the long press as not consumed, so the view may still run its
        // default long-press handling.
        return false;
    }
}
