/*
 * Starts the given animation on the icon view once a dialog is shown; the dismiss listener clears
 * it again, so the two are meant to share one dialog and icon.
 */
package com.brarirex.cart.activity.fragment;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 显示事件
 */
final class AnimationShowListener implements DialogInterface.OnShowListener {
    final ImageView iconView;
    final Animation animation;

    AnimationShowListener(ImageView iconView, Animation animation) {
        this.iconView = iconView;
        this.animation = animation;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        iconView.startAnimation(animation);
    }
}
