/*
 * Stops whatever animation is running on the given icon when a dialog is dismissed, undoing what
 * the show listener started.
 */
package com.brarirex.cart.activity.fragment;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * 消失事件
 */
final class AnimationDismissListener implements DialogInterface.OnDismissListener{
    final ImageView iconView;

    AnimationDismissListener(ImageView iconView) {
        this.iconView = iconView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        iconView.clearAnimation();
    }
}
