/*
 * Runs one synchronous resource download for the message the confirm listener holds, using its
 * renderer's context.
 */
package com.brarirex.im.sns.chat.file;

import com.galnovex.sns.im.util.message.MessageResDownloadTask;

// Downloads the message's file off the UI thread
class DownloadThread extends Thread {

    final DownloadConfirmListener holder;

    DownloadThread(DownloadConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The call blocks until syncDownLoad returns, and then the thread ends.
        new MessageResDownloadTask().syncDownLoad(holder.owner.getContext(),
                holder.message, 0);
    }
}
