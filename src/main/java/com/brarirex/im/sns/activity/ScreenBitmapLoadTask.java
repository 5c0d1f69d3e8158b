/*
 * Loads the image file at path, scaled to fit the screen size read when the task runs, and puts it
 * into a ZoomImageView. When rotateIfNeeded is set and the file reports a positive rotation, the
 * rotated bitmap is handed over instead. Either way the view is updated through runOnUiThread. An
 * empty path or a bitmap that fails to load leaves the view untouched.
 */
package com.brarirex.im.sns.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brarirex.im.sns.ui.widget.ZoomImageView;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;

/**
 * 读取ZoomImageView对应的图片文件
 *
 */
class ScreenBitmapLoadTask implements Runnable {
    final ImagePagerActivity pagerActivity;
    final String path;
    final ZoomImageView imageView;
    final boolean rotateIfNeeded;

    ScreenBitmapLoadTask(ImagePagerActivity pagerActivity, String path,
                         ZoomImageView imageView, boolean rotateIfNeeded) {
        super();
        this.pagerActivity = pagerActivity;
        this.path = path;
        this.imageView = imageView;
        this.rotateIfNeeded = rotateIfNeeded;
    }

    @Override
    public void run() {
        int maxWidth = DensityUtils.getScreenWidth(pagerActivity);
        int maxHeight = DensityUtils.getScreenHeight(pagerActivity);
        Bitmap bitmap;
        if (TextUtils.isEmpty(path)) {
            bitmap = null;
        } else {
            bitmap = LocalBigImageUtil.getBitmapFromFile(path, maxWidth, maxHeight);
        }
        if (bitmap != null) {
            if (rotateIfNeeded) {
                int degree = LocalBigImageUtil.readPictureDegree(path);
                // A degree of zero means no rotation, so the unrotated bitmap is shown.
                if (degree > 0) {
                    Bitmap rotatedBitmap = LocalBigImageUtil.rotateBitmap(bitmap, degree);
                    pagerActivity.runOnUiThread(new SetRotatedScreenBitmapOnUiRunnable(
                            this, rotatedBitmap));
                    return;
                }
            }
            pagerActivity.runOnUiThread(new SetScreenBitmapOnUiRunnable(this, bitmap));
        }
    }
}
