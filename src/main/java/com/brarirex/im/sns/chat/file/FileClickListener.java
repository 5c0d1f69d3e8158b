/*
 * Handles taps on a file bubble according to its resource status: 0 or 2 asks to download, 1 opens
 * the local file, and any other value, such as 3, does nothing.
 */
package com.brarirex.im.sns.chat.file;

import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.ToastUtil;

class FileClickListener implements View.OnClickListener {

    final FileItemBase owner;
    final YYMessage message;

    FileClickListener(FileItemBase owner, YYMessage msg) {
        this.owner = owner;
        this.message = msg;
    }

    @Override
    public void onClick(View v) {
        if (message.getRes_status() == 0 || message.getRes_status() == 2) {
            owner.showDownloadDialog(message);
        } else if (message.getRes_status() == 1) {
            // Any exception from openFile, for instance when no app can open the file, becomes a
            // long toast saying no application can perform the action.
            try {
                FileUtils.openFile(message.getChatContent().getFileName(),
                        message.getRes_local(), owner.getContext());
            } catch (Exception e) {
                ToastUtil.showLong(owner.getContext(), "没有应用程序可执行此操作。");
            }
        }
    }

}
