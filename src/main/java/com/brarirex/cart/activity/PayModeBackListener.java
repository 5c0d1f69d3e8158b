package com.brarirex.cart.activity;

import android.view.View;

/**
 * Returns the selected payment mode and closes the screen, from the title bar's back image.
 */
class PayModeBackListener implements View.OnClickListener{
    final PayModeActivity activity;

    /**
     * Keeps a reference to the activity for as long as the view holds this listener.
     */
    PayModeBackListener(PayModeActivity payModeActivity) {
        activity=payModeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelectedPayMode();
    }
}
