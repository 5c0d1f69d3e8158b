/*
 * Saves the postage typed into the order editor. Empty or non-numeric text is rejected with a
 * toast. Otherwise it recomputes the order total, stores the postage on the order details and
 * locks the field again.
 */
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
        // Because the text is trimmed, an entry of only spaces counts as empty.
        if (TextUtils.isEmpty(activity.transPriceEdit.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "金额不能为空");
            return;
        }
        // Postage is parsed once from the text; a non-numeric entry is rejected here.
        double postage;
        try {
            postage = Double.parseDouble(activity.transPriceEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            CommonUtils.showSingleToast(activity, "金额格式不正确");
            return;
        }
        // The new total combines the goods total and the postage through CommonUtils.add2.
        // UpdatePriceClickListener later sends this value as totalAmount.
        activity.amountTotal = CommonUtils.add2(activity.goodsTotal, postage);
        activity.totalPriceView.setText(activity.amountTotal + "");
        activity.orderDetails.setPostage(postage);
        activity.savePostageButton.setVisibility(View.GONE);
        activity.transPriceEdit.setFocusable(false);
        activity.transPriceEdit.setFocusableInTouchMode(false);
        activity.modifyPostageIcon.setVisibility(View.VISIBLE);
    }

}
