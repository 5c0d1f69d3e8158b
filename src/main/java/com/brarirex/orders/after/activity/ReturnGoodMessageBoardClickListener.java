/*
 * Opens MessageBoardActivity for the current return form as the seller, with TYPE set to true and
 * a returnFormId extra. Intent extra keys are case-sensitive, so these names must match what
 * MessageBoardActivity reads.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.view.View;

class ReturnGoodMessageBoardClickListener implements View.OnClickListener {

    final SellerReturnGoodActivity activity;

    ReturnGoodMessageBoardClickListener(
            SellerReturnGoodActivity sellerReturnGoodActivity) {
        this.activity = sellerReturnGoodActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MessageBoardActivity.class);
        intent.putExtra("ISSEll", true);
        intent.putExtra("TYPE", true);
        intent.putExtra("returnFormId", activity.detailBean.getReturnformId());
        activity.startActivity(intent);
    }
}
