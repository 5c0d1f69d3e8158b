/*
 * Receives progress and result events for downloading the image at one pager position and hands
 * each to the activity's UI thread as a small runnable. A success with a path stores the path on
 * that position's message and reloads the image. A failure clears the progress text, and progress
 * is shown as a percentage of totalSize.
 */
package com.brarirex.im.sns.activity;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.message.ResHttpCallBack;

import org.apache.http.Header;

class ImageDownloadCallBack implements ResHttpCallBack.ResDownloadCallBack {
  final ImagePagerActivity.ImageLoadTask holder;
  final int position;
  /**
   * Picks which path field of the message the download fills: res_local when true,
   * res_original_local otherwise.
   */
  final boolean isLocal;
  final int totalSize;

  ImageDownloadCallBack(ImagePagerActivity.ImageLoadTask holder, int position, boolean isLocal,
      int totalSize) {
    super();
    this.holder = holder;
    this.position = position;
    this.isLocal = isLocal;
    this.totalSize = totalSize;
  }

  public void onDownloadSuccess(int statusCode, Header[] headers, String path) {
    YYIMLogger.d("下载成功！");
    holder.pagerActivity.runOnUiThread(new DownloadSuccessRunnable(this, path));
  }


  @Override
  public void onProgress(int bytesWritten, int totalSize) {
    holder.pagerActivity.runOnUiThread(new DownloadProgressRunnable(this, bytesWritten));
  }

  @Override
  public void onFailure(Request request, Throwable throwable) {
    holder.pagerActivity.runOnUiThread(new DownloadFailureRunnable(this));

    YYIMLogger.d(throwable);
  }

  @Override
  public void onSuccess(String filePath) {
    YYIMLogger.d("下载成功！");
    holder.pagerActivity.runOnUiThread(new DownloadDoneRunnable(this));
  }
}
