/*
 * Handles gestures on the image pager: a confirmed single tap closes the viewer and a long press
 * opens the save dialog.
 */
package com.brarirex.im.sns.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 查看大图页面的手势处理器<br>
 * <p>
 * 单击：退出；长按：保存大图<br>
 */
class PagerGestureListener extends GestureDetector.SimpleOnGestureListener {
  final ImagePagerActivity pagerActivity;

  PagerGestureListener(ImagePagerActivity pagerActivity) {
    super();
    this.pagerActivity = pagerActivity;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    pagerActivity.finish();
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    // The check keeps repeated long presses from showing the dialog again while it is already
    // open.
    if (!pagerActivity.saveDialog.isShowing()) {
      pagerActivity.saveDialog.show();
    }
  }
}
