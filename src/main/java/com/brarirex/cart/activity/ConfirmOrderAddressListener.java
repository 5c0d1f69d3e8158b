/*
 * Opens the payment-mode screen from order confirmation, but only once a delivery address is set.
 * It passes the address, the shop list, the current pay mode and the quotation bill id together in
 * one bundle under "pay".
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarirex.util.CommonUtils;

class ConfirmOrderAddressListener implements View.OnClickListener{
    final NewConfirmOrderActivity activity;

    ConfirmOrderAddressListener(NewConfirmOrderActivity newConfirmOrderActivity) {
        activity=newConfirmOrderActivity;
    }

    @Override
    public void onClick(View v) {
        // With no address nothing is launched, and the user only sees a toast.
        if (activity.address == null) {
            CommonUtils.showSingleToast(activity, "请设置收货地址");
            return;
        }
        Intent intent = new Intent(activity, PayModeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBean", activity.address);
        // The keys are crossed: the shop list goes under "payMode" and the current payment choice
        // under "payBean". The receiving screen must read these same keys.
        bundle.putSerializable("payMode", activity.shops);
        bundle.putSerializable("payBean", activity.payMode);
        bundle.putSerializable("quotationBillId", activity.quotationBillId);
        intent.putExtra("pay", bundle);
        // The outcome returns to the activity's onActivityResult with request code 801.
        activity.startActivityForResult(intent, 801);
    }
}
