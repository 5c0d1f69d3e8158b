/*
 * On click, starts a chat lookup for the return's buyer. It passes detailBean's buyer id,
 * detailBean itself and the wait dialog to CommonUtils.queryImIdByUserId. detailBean is set by
 * SellerReturnGoodDetailListener, so the detail must have loaded first.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.util.CommonUtils;

class ReturnGoodContactBuyerClickListener implements View.OnClickListener {

    final SellerReturnGoodActivity activity;

    ReturnGoodContactBuyerClickListener(
            SellerReturnGoodActivity sellerReturnGoodActivity) {
        this.activity = sellerReturnGoodActivity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.queryImIdByUserId(activity,
                activity.detailBean.getBuyUserId(), activity.detailBean,
                activity.waitDialog);
    }
}
