package com.brarirex.orders.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.CommonUtils;

class ConfirmPriceClickListener implements View.OnClickListener {
    final ModifyOrderActivity activity;

    ConfirmPriceClickListener(ModifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Blank input is rejected before any parsing.
        if (TextUtils.isEmpty(activity.transPriceEdit.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "金额不能为空");
            return;
        }
        // Postage is parsed three times from the same text; a non-numeric entry throws
        // NumberFormatException here.
        activity.amountTotal = CommonUtils.add2(activity.goodsTotal, Double.parseDouble(activity.transPriceEdit.getText().toString().trim()));
        activity.totalPriceView.setText(activity.amountTotal + "");
        // The new postage is stored on the order only after the total has been recomputed.
        activity.orderDetails.setPostage(Double.parseDouble(activity.transPriceEdit.getText().toString().trim()));
        activity.savePostageButton.setVisibility(View.GONE);
        activity.transPriceEdit.setFocusable(false);
        activity.transPriceEdit.setFocusableInTouchMode(false);
        activity.modifyPostageIcon.setVisibility(View.VISIBLE);
    }

}
