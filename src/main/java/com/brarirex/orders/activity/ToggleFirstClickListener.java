/*
 * Routes clicks on the first action button to the activity's shared handleButtonClick, passing
 * that button so one method serves every button.
 */
package com.brarirex.orders.activity;

import android.view.View;

class ToggleFirstClickListener implements View.OnClickListener {
    final MyOrderDetailsActivity activity;

    ToggleFirstClickListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleButtonClick(activity.firstButton);
    }
}
