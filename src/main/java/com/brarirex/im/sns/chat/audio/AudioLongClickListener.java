/*
 * Opens the renderer's delete dialog for an audio message on long press and consumes the event; it
 * passes the same flags as the file long press except the last, which is false here.
 */
package com.brarirex.im.sns.chat.audio;

import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;

class AudioLongClickListener implements View.OnLongClickListener {

    final YYMessage message;
    final AudioItemBase owner;

    AudioLongClickListener(AudioItemBase owner, YYMessage msg) {
        this.owner = owner;
        this.message = msg;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showDeleteDialog(message, true, false, false);
        // Returning true consumes the long click.
        return true;
    }

}
