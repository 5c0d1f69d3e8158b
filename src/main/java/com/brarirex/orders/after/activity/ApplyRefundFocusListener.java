/*
 * Asks ApplyRefundGoodActivity to fetch the refundable freight again each time the attached view
 * loses focus; gaining focus does nothing.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

class ApplyRefundFocusListener implements View.OnFocusChangeListener {
    final ApplyRefundGoodActivity activity;

    ApplyRefundFocusListener(ApplyRefundGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.requestCanReturnFreight();//重新去获取可退运费
        }
    }
}
