/*
 * Positive-button handler for the download dialog, keeping the renderer and the message that the
 * download thread reads.
 */
package com.brarirex.im.sns.chat.file;

import android.content.DialogInterface;

import com.galnovex.sns.im.entity.YYMessage;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final FileItemBase owner;
    final YYMessage message;

    DownloadConfirmListener(FileItemBase owner, YYMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each press starts its own DownloadThread, handing it this listener as the source of
        // context and message.
        new DownloadThread(this).start();
    }

}
