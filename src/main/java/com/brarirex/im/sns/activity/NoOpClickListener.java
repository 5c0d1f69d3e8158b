/*
 * Dialog button listener whose click does nothing, for buttons that need no action of their own.
 */
package com.brarirex.im.sns.activity;

import android.content.DialogInterface;

/**
 * 留空的对话框按钮监听器
 *
 */
class NoOpClickListener implements DialogInterface.OnClickListener {
  final ImagePagerActivity pagerActivity;

  NoOpClickListener(ImagePagerActivity pagerActivity) {
    this.pagerActivity = pagerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}
