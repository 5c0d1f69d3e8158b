/*
 * Opens a chat with the order's other party. In the seller view (non-blank sellUrl) it looks up
 * the buyer's IM id by user id; otherwise it looks up the shop's IM code. Both lookups share the
 * activity's order details and progress dialog.
 */
package com.brarirex.orders.activity;

import android.view.View;

import com.brarirex.util.CommonUtils;

class ContactSellerClickListener implements View.OnClickListener {
    final MyOrderDetailsActivity activity;

    ContactSellerClickListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //查询买家的即时通讯号
        if (CommonUtils.isNotBlank(activity.sellUrl)) {
            CommonUtils.queryImIdByUserId(activity, activity.orderDetails.getBuyUserId(), activity.orderDetails, activity.progressDialog);
        } else {
            //订单所属商家的IMCode
            CommonUtils.queryImCode(activity, activity.orderDetails.getShopId(), activity.orderDetails, activity.progressDialog);
        }
    }
}
