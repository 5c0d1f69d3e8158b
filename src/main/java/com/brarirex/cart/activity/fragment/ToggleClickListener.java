/*
 * Flips the fragment's actionMode between 0 and 1 on each click and asks the fragment to redraw
 * for the resulting mode.
 */
package com.brarirex.cart.activity.fragment;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final com.brarirex.cart.activity.fragment.NewPurchaseFragment fragment;

    ToggleClickListener(com.brarirex.cart.activity.fragment.NewPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 在 0 与 1 两种模式之间切换
        if (fragment.actionMode == 0) {
            fragment.actionMode = 1;
        } else if (fragment.actionMode == 1) {
            fragment.actionMode = 0;
        }
        // Any other mode value is left unchanged but is still passed to updateModeUi.
        fragment.updateModeUi(fragment.actionMode);

    }
}
