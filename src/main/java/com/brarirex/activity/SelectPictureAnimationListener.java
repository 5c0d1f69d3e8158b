/*
 * Hides SelectPictureActivity's folder list layout, setting it to GONE, once the attached
 * animation ends; start and repeat events are ignored. Setting GONE only at the end lets the
 * animation play while the view is still visible.
 */
package com.brarirex.activity;

import android.view.View;
import android.view.animation.Animation;

class SelectPictureAnimationListener implements Animation.AnimationListener {
    final SelectPictureActivity activity;

    SelectPictureAnimationListener(SelectPictureActivity selectPictureActivity) {
        activity = selectPictureActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.folderListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
