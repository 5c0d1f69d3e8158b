/*
 * Opens PublishMessageBoardActivity for the current form and passes three extras: whether the user
 * is the seller, isReturn as TYPE, and formId as requestId. Request code 1 marks its result for
 * MessageBoardActivity.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.view.View;

class MessageBoardPublishClickListener implements View.OnClickListener {
    final MessageBoardActivity activity;

    MessageBoardPublishClickListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PublishMessageBoardActivity.class);
        intent.putExtra("ISSEll", activity.isSeller);
        intent.putExtra("TYPE", activity.isReturn);
        intent.putExtra("requestId", activity.formId);
        activity.startActivityForResult(intent, 1);
    }
}
