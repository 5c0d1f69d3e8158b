/*
 * Hides toggleLayout while the compound button is checked and shows it while unchecked, so the
 * layout's visibility always mirrors the opposite of the checked state.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.CompoundButton;

class SellSendCheckedListener implements
        CompoundButton.OnCheckedChangeListener {
    final SellSendDetailActivity activity;

    SellSendCheckedListener(SellSendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.toggleLayout.setVisibility(View.GONE);
        } else {
            activity.toggleLayout.setVisibility(View.VISIBLE);
        }
    }
}
