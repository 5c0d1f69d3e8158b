/*
 * Loads the image file at path within maxWidth by maxHeight and puts it into a ZoomImageView,
 * rotating it first when rotateIfNeeded is set and the file reports a positive degree. The view is
 * only touched through runOnUiThread. An empty path or a failed load posts nothing.
 */
package com.brarirex.im.sns.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brarirex.im.sns.ui.widget.ZoomImageView;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;

/**
 * 读取ZoomImageView对应的图片文件
 */
class BitmapLoadTask implements Runnable {
  final ImagePagerActivity pagerActivity;
  final String path;
  final int maxWidth;
  final int maxHeight;
  final ZoomImageView imageView;
  final boolean rotateIfNeeded;

  BitmapLoadTask(ImagePagerActivity pagerActivity, String path, int maxWidth,
      int maxHeight, ZoomImageView imageView, boolean rotateIfNeeded) {
    super();
    this.pagerActivity = pagerActivity;
    this.path = path;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.imageView = imageView;
    this.rotateIfNeeded = rotateIfNeeded;
  }

  @Override
  public void run() {
    Bitmap bitmap;
    if (TextUtils.isEmpty(path)) {
      bitmap = null;
    } else {
      bitmap = LocalBigImageUtil.getBitmapFromFile(path, maxWidth, maxHeight);
    }
    if (bitmap != null) {
      if (rotateIfNeeded) {
        int degree = LocalBigImageUtil.readPictureDegree(path);
        if (degree > 0) {
          Bitmap rotatedBitmap = LocalBigImageUtil.rotateBitmap(bitmap, degree);
          pagerActivity.runOnUiThread(new SetRotatedBitmapOnUiRunnable(this,
                  rotatedBitmap));
          // Returning here stops the unrotated bitmap from also being posted after the rotated
          // one.
          return;
        }
      }
      pagerActivity.runOnUiThread(new SetBitmapOnUiRunnable(this, bitmap));
    }
  }
}
