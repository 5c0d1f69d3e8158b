/*
 * Asks the fragment to open the camera, then cancels the dialog that holds this option.
 */
package com.brarirex.member.fragment;

import android.app.Dialog;
import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {

  final MeFragment fragment;
  final Dialog dialog;

  OpenCameraClickListener(MeFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    fragment.openCamera();
    dialog.cancel();
  }
}
