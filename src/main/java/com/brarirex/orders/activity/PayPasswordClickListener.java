/*
 * Pay button handler for PaymentActivity. A blank or whitespace-only password stops with a toast;
 * otherwise payment starts from orderDetails, from order, or from both if both are set.
 */
package com.brarirex.orders.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.CommonUtils;

class PayPasswordClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PayPasswordClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //先验证用户是否输入了密码

        if (TextUtils.isEmpty(activity.payPwdEdit.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "请输入支付密码");
            return;
        }

        //发起支付结算请求
        if (activity.orderDetails != null) {
            activity.payByDetails();
        }
        if (activity.order != null) {
            activity.payByOrder();
        }
    }
}
