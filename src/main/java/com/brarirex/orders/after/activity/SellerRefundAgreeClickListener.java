/*
 * On click, starts the agree-refund flow by calling UserAuthRequester.checkUserAuth for the
 * agreeRefundByPkRefundForm operation. The user id comes from userInitPrefs and falls back to an
 * empty string when absent. The activity is passed twice, and the call ends with the value 1.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class SellerRefundAgreeClickListener implements View.OnClickListener {
    
    final SellerRefundDetailActivity activity;

    SellerRefundAgreeClickListener(SellerRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserAuthRequester.checkUserAuth(activity,
                activity.userInitPrefs.getString("userId", ""),
                "sell", "MAS-S-OMS-Order", "agreeRefundByPkRefundForm",
                activity, 1);
    }
}
