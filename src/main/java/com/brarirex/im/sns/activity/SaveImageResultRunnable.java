/*
 * After a successful save, tells the user where the image went and asks the media scanner to index
 * the file so other apps can see it.
 */
package com.brarirex.im.sns.activity;

import android.content.Intent;
import android.net.Uri;

import com.galnovex.sns.im.util.common.ToastUtil;

class SaveImageResultRunnable implements Runnable {
  final SaveImageClickListener listener;
  final String savedPath;

  SaveImageResultRunnable(SaveImageClickListener listener, String savedPath) {
    this.listener = listener;
    this.savedPath = savedPath;
  }

  @Override
  public void run() {
    ToastUtil.showShort(listener.pagerActivity, "图片已保存到：" + savedPath);

    Uri uri = Uri.parse("file://" + savedPath);
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
    listener.pagerActivity.sendBroadcast(intent);
  }
}
