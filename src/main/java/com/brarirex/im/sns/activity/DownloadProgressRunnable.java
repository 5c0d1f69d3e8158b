package com.brarirex.im.sns.activity;

class DownloadProgressRunnable implements Runnable {
  final ImageDownloadCallBack callback;
  final int progress;
  DownloadProgressRunnable(ImageDownloadCallBack callback, int progress) {
    this.callback = callback;
    this.progress = progress;
  }

  @Override
  public void run() {
    // Example: 512 of 2048 bytes gives 25. The product is taken in long, so it does not overflow.
    long percentage = progress * 100L / callback.totalSize;
    callback.holder.pagerActivity.updateProgress(percentage+"%", callback.position);
  }
}
