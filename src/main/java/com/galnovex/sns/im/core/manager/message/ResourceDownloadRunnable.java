package com.galnovex.sns.im.core.manager.message;

import android.net.Uri;

import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.message.MessageResDownloadTask;

/**
 * Downloads the resource of a received message (params: the message, then its row Uri); type 8
 * gets its thumbnail, the other types the resource itself.
 */
class ResourceDownloadRunnable implements Runnable {
    final ResourceDownloadTask task;

    final Object[] params;

    ResourceDownloadRunnable(ResourceDownloadTask task, Object[] params) {
        this.task = task;
        this.params = params;
    }

    public void run() {
        // params must hold the YYMessage at index 0 and its row Uri at index 1, or the casts
        // throw.
        YYMessage entity = (YYMessage) params[0];
        Uri dataUri = (Uri) params[1];
        // The same type-8 check picks the column in the callback, so the two must change together.
        int downMark = entity.getType().intValue() == 8 ? MessageResDownloadTask.DOWNLOAD_THRUMB
                : MessageResDownloadTask.DOWNLOAD_ORIGINAL;
        // The id-based download: the received entity has no row id yet, and the callback writes
        // the outcome to the row at dataUri.
        new MessageResDownloadTask().downLoad(YYIMChat.getInstance().getAppContext(),
                entity.getChatContent().getAttachId(), entity.getChatContent().getFileExtension(),
                entity.getType().intValue(), downMark, new ResourceDownloadCallBack(this, entity, dataUri));
    }
}
