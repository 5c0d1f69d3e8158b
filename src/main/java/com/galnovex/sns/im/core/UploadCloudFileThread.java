/*
 * Queues a cloud-file upload task with the chat manager's send manager. It reports error 8008 only
 * when the queue refuses the task, and otherwise the queued task carries the callback.
 */
package com.galnovex.sns.im.core;

class UploadCloudFileThread extends Thread {
    final YYIMChatManager chatManager;
    final String localPath;
    final String owner;
    final String parentDirId;
    final YYIMCallBack yyimCallBack;

    UploadCloudFileThread(YYIMChatManager chatManager, String localPath, String owner, String parentDirId, YYIMCallBack yyimCallBack) {
        this.chatManager = chatManager;
        this.localPath = localPath;
        this.owner = owner;
        this.parentDirId = parentDirId;
        this.yyimCallBack = yyimCallBack;
    }

    public void run() {
        // When the task is accepted this thread reports nothing itself, because success or failure
        // of the upload comes from the queued task.
        if (!this.chatManager.getMessageSendManage().addRunnable(this.chatManager.new sendCloudFileThread(this.localPath, this.owner, this.parentDirId, this.yyimCallBack))) {
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(8008, "上传达到最大限制");
            }
        }
    }
}
