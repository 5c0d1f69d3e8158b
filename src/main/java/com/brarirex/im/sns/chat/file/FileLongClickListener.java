/*
 * Opens the renderer's delete dialog for a file message on long press, passing true as the last
 * flag, and returns true so the long press is consumed.
 */
package com.brarirex.im.sns.chat.file;

import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;

class FileLongClickListener implements View.OnLongClickListener {

    final FileItemBase owner;
    final YYMessage message;

    FileLongClickListener(FileItemBase owner, YYMessage msg) {
        this.owner = owner;
        this.message = msg;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showDeleteDialog(message, true, false, true);
        return true;
    }

}
