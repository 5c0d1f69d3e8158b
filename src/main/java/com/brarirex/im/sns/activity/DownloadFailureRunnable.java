/*
 * On the UI thread, hides the loading indicator for the failed position and clears its progress
 * text.
 */
package com.brarirex.im.sns.activity;

class DownloadFailureRunnable implements Runnable {
  final ImageDownloadCallBack callback;
  DownloadFailureRunnable(ImageDownloadCallBack callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.holder.pagerActivity.hideLoading(callback.position);
    callback.holder.pagerActivity.updateProgress("", callback.position);
  }
}
