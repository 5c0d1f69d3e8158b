/*
 * On the UI thread, hides the loading indicator for the position, records the downloaded path on
 * that position's message and reloads the image from that path.
 */
package com.brarirex.im.sns.activity;

import com.galnovex.sns.im.entity.YYMessage;

class DownloadSuccessRunnable implements Runnable {
  final ImageDownloadCallBack callback;
  final String path;
  DownloadSuccessRunnable(ImageDownloadCallBack callback, String path) {
    this.callback = callback;
    this.path = path;
  }

  @Override
  public void run() {
    callback.holder.pagerActivity.hideLoading(callback.position);
    if(callback.isLocal) {
      ((YYMessage) callback.holder.pagerActivity.messages.get(callback.position)).setRes_local(path);
    } else {
      ((YYMessage) callback.holder.pagerActivity.messages.get(callback.position)).setRes_original_local(path);
    }
    // The last argument is false for a local download and true otherwise.
    callback.holder.pagerActivity.reloadImage(path, callback.position, !callback.isLocal);
  }
}
