/*
 * Starts the fragment's album picker and then cancels the dialog that offered it, in that order.
 */
package com.brarirex.member.fragment;

import android.app.Dialog;
import android.view.View;

class OpenAlbumClickListener implements View.OnClickListener {

  final MeFragment fragment;
  final Dialog dialog;

  OpenAlbumClickListener(MeFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    fragment.openAlbum();
    dialog.cancel();
  }
}
