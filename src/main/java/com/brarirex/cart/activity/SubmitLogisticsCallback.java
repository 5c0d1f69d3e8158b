/*
 * Click handler that opens the address picker of NewConfirmOrderActivity. It reads the "sub" flag
 * from userInitPrefs, but both branches call openAddressPicker, so every click opens the picker.
 */
package com.brarirex.cart.activity;

import android.view.View;

class SubmitLogisticsCallback implements View.OnClickListener{
    final NewConfirmOrderActivity activity;

    SubmitLogisticsCallback(NewConfirmOrderActivity newConfirmOrderActivity) {
        activity=newConfirmOrderActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInitPrefs.getBoolean("sub", false)) {
            activity.openAddressPicker();
        } else {
            activity.openAddressPicker();
        }
    }

}
