/*
 * Click handler that only hides the roster fragment's search popup.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.View;

class RosterRetryListener implements View.OnClickListener {

  final RosterFragment fragment;

  RosterRetryListener(RosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.hideSearchPopup();
  }

}
