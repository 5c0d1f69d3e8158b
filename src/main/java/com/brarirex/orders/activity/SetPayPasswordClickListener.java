/*
 * Starts setting a pay password by running the user auth check for the logged-in user. It passes
 * PaymentActivity twice, along with fixed string arguments and 0.
 */
package com.brarirex.orders.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class SetPayPasswordClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    SetPayPasswordClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //设置支付密码
        UserAuthRequester.checkUserAuth(activity, activity.getLoginUserId(), "buy", "MAS-S-MS-User", "setPayPwd", activity, 0);

    }
}
