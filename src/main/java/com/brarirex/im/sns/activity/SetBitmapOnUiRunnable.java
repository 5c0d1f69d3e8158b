/*
 * Puts a bitmap loaded by BitmapLoadTask into the task's image view and is run on the UI thread.
 */
package com.brarirex.im.sns.activity;

import android.graphics.Bitmap;

class SetBitmapOnUiRunnable implements Runnable {
  final BitmapLoadTask task;
  final Bitmap bitmap;

  SetBitmapOnUiRunnable(BitmapLoadTask task, Bitmap bitmap) {
    super();
    this.task = task;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    task.imageView.setImageBitmap(bitmap);
  }
}
