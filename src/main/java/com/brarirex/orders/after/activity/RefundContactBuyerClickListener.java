/*
 * On click, starts a chat lookup for the refund's buyer. It passes the buyer's user id,
 * refundDetail and the wait dialog to CommonUtils.queryImIdByUserId. refundDetail must already be
 * set, which SellerRefundDetailListener does.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.util.CommonUtils;

class RefundContactBuyerClickListener implements View.OnClickListener {
    
    final SellerRefundDetailActivity activity;
    
    RefundContactBuyerClickListener(SellerRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.queryImIdByUserId(activity, 
                activity.refundDetail.getBuyUserId(), 
                activity.refundDetail, activity.waitDialog);
    }
}
