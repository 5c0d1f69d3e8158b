/*
 * Opens MessageBoardActivity for the current refund form. ISSEll is set to true and TYPE to false;
 * the return-goods screen sends TYPE true with a returnFormId extra instead of refundformId.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.view.View;

class RefundMessageBoardClickListener implements View.OnClickListener {

    final SellerRefundDetailActivity activity;

    RefundMessageBoardClickListener(SellerRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MessageBoardActivity.class);
        intent.putExtra("ISSEll", true);
        intent.putExtra("TYPE", false);
        intent.putExtra("refundformId", activity.refundDetail.getRefundformId());
        activity.startActivity(intent);
    }
}
