/*
 * When the roster slide animation ends, clears the content view's animation and removes all of its
 * padding, returning the view to its resting layout.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class RosterPaddingResetListener implements Animation.AnimationListener {

  final RosterFragment fragment;

  RosterPaddingResetListener(RosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // All from and to deltas are zero, so this replaces the finished animation without moving the
    // view.
    TranslateAnimation resetAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
    fragment.contentView.setAnimation(resetAnimation);
    fragment.contentView.setPadding(0, 0, 0, 0);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

}
