/*
 * Routes clicks on the second action button to handleButtonClick, the same handler the first and
 * third buttons use.
 */
package com.brarirex.orders.activity;

import android.view.View;

class ToggleSecondClickListener implements View.OnClickListener {
    final MyOrderDetailsActivity activity;

    ToggleSecondClickListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleButtonClick(activity.secondButton);
    }
}
