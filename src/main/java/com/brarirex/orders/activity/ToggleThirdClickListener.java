/*
 * Routes clicks on the third action button to handleButtonClick, passing that button so the
 * handler can tell it apart.
 */
package com.brarirex.orders.activity;

import android.view.View;

class ToggleThirdClickListener implements View.OnClickListener {
    final MyOrderDetailsActivity activity;

    ToggleThirdClickListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleButtonClick(activity.thirdButton);
    }
}
