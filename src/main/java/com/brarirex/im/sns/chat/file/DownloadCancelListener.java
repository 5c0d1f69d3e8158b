/*
 * Negative-button handler for the download dialog; pressing it starts no download, because its
 * body does nothing.
 */
package com.brarirex.im.sns.chat.file;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {

    final FileItemBase owner;

    DownloadCancelListener(FileItemBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
