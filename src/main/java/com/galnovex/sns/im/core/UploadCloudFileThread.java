package com.galnovex.sns.im.core;

class YYIMChatManager$30 extends Thread {
    final /* synthetic */ YYIMChatManager this$0;
    final /* synthetic */ String val$localPath;
    final /* synthetic */ String val$owner;
    final /* synthetic */ String val$parentDirId;
    final /* synthetic */ YYIMCallBack val$yyimCallBack;

    YYIMChatManager$30(YYIMChatManager this$0, String localPath, String owner, String parentDirId, YYIMCallBack yyimCallBack) {
        this.this$0 = this$0;
        this.val$localPath = localPath;
        this.val$owner = owner;
        this.val$parentDirId = parentDirId;
        this.val$yyimCallBack = yyimCallBack;
    }

    /**
     * Queues the upload; when the send manager refuses the task, the callback gets 8008.
     */
    public void run() {
        if (!this.this$0.getMessageSendManage().addRunnable(this.this$0.new sendCloudFileThread(this.val$localPath, this.val$owner, this.val$parentDirId, this.val$yyimCallBack))) {
            if (this.val$yyimCallBack != null) {
                this.val$yyimCallBack.onError(8008, "上传达到最大限制");
            }
        }
    }
}
