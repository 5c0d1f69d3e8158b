/*
 * Puts the screen-sized bitmap from ScreenBitmapLoadTask into the task's image view when no
 * rotation applies, and runs on the UI thread.
 */
package com.brarirex.im.sns.activity;

import android.graphics.Bitmap;

class SetScreenBitmapOnUiRunnable implements Runnable {
    final ScreenBitmapLoadTask task;
    final Bitmap bitmap;

    SetScreenBitmapOnUiRunnable(ScreenBitmapLoadTask task, Bitmap bitmap) {
        super();
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.imageView.setImageBitmap(bitmap);
    }
}
