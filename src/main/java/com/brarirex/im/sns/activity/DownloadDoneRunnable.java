/*
 * On the UI thread, hides the loading indicator for the callback's pager position once the
 * download finishes.
 */
package com.brarirex.im.sns.activity;

class DownloadDoneRunnable implements Runnable {
  final ImageDownloadCallBack callback;
  DownloadDoneRunnable(ImageDownloadCallBack callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.holder.pagerActivity.hideLoading(callback.position);
  }
}
