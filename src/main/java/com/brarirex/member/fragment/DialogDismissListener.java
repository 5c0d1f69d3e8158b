/*
 * Closes the dialog it was built with when the bound view is clicked, leaving the fragment
 * untouched.
 */
package com.brarirex.member.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

  final MeFragment fragment;
  final Dialog dialog;

  DialogDismissListener(MeFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
