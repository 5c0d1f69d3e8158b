/*
 * Copies the image of the page currently shown in the pager into a fixed image folder on external
 * storage, then reports the saved path through SaveImageResultRunnable.
 */
package com.brarirex.im.sns.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.YMStorageUtil;

import java.io.File;

/**
 * 保存图片到本地的对话框
 *
 */
class SaveImageClickListener implements DialogInterface.OnClickListener {
  final ImagePagerActivity pagerActivity;

  SaveImageClickListener(ImagePagerActivity pagerActivity) {
    this.pagerActivity = pagerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    YYMessage message = pagerActivity.messages.get(pagerActivity.viewPager
        .getCurrentItem());
    // Target folder is <external dir>/galnovexIM/image.
    String folderPath = YMStorageUtil.getExternalDir().getPath()
        + File.separator + "galnovexIM" + File.separator + "image";
    // Nothing is copied when the message has no local file or the folder check fails, and a failed
    // copy shows nothing.
    if (!TextUtils.isEmpty(message.getRes_local())
        && YMStorageUtil.checkDirPath(folderPath)) {
      File f = new File(message.getRes_local());
      // The copy keeps the source file name, so /a/b/x.jpg is saved as x.jpg inside the folder.
      String targetFilePath = folderPath + File.separator + f.getName();
      if (FileUtils.copyFile(message.getRes_local(), targetFilePath)) {
        pagerActivity.runOnUiThread(new SaveImageResultRunnable(this, targetFilePath));
      }
    }
  }
}
