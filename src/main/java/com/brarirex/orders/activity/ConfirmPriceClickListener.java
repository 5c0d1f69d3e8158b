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
        if (TextUtils.isEmpty(activity.postageEdit.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "金额不能为空");
            return;
        }
        // Postage is parsed three times from the same text; a non-numeric entry throws
        // NumberFormatException here.
        activity.newTotalPrice = CommonUtils.add2(activity.goodsTotalPrice, Double.parseDouble(activity.postageEdit.getText().toString().trim()));
        activity.totalPriceText.setText(activity.newTotalPrice + "");
        // The new postage is stored on the order only after the total has been recomputed.
        activity.orderDetails.setPostage(Double.parseDouble(activity.postageEdit.getText().toString().trim()));
        activity.confirmPostageView.setVisibility(View.GONE);
        activity.postageEdit.setFocusable(false);
        activity.postageEdit.setFocusableInTouchMode(false);
        activity.modifyPostageView.setVisibility(View.VISIBLE);
    }

}
