/*
 * Dialog button handler with an empty body, for a button that should take no action of its own.
 */
package com.brarirex.im.sns.activity.fragment;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener {

  final RecentchatFragment fragment;

  DialogNoopListener(RecentchatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }

}
