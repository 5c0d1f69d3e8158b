/*
 * Puts the rotated bitmap from BitmapLoadTask into the task's image view and is run on the UI
 * thread.
 */
package com.brarirex.im.sns.activity;

import android.graphics.Bitmap;

class SetRotatedBitmapOnUiRunnable implements Runnable {
  final BitmapLoadTask task;
  final Bitmap bitmap;

  SetRotatedBitmapOnUiRunnable(BitmapLoadTask task, Bitmap bitmap) {
    super();
    this.task = task;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    task.imageView.setImageBitmap(bitmap);
  }
}
