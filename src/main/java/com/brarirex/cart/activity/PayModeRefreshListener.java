package com.brarirex.cart.activity;

import android.view.View;

/**
 * Reloads the payment mode list from the refresh button.
 */
class PayModeRefreshListener implements View.OnClickListener{
    final PayModeActivity activity;

    PayModeRefreshListener(PayModeActivity payModeActivity) {
        activity=payModeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelectedPayMode();
    }
}
