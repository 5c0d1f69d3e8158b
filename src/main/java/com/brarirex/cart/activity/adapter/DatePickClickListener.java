/*
 * Click handler for a SKU row's time area. It refuses any change when the adapter has a non-empty
 * extra or a delivery mode with a time. Otherwise it opens a date-time picker whose result goes to
 * the adapter's DateSelectedHandler together with this row's position.
 */
package com.brarirex.cart.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarirex.cart.activity.ConfirmOrderActivity;
import com.yy.andui.view.DateTimePickDialogUtil;

class DatePickClickListener implements View.OnClickListener {
    final ConfirmOrderSkuAdapter owner;
    final TextView dateView;
    final int position;

    DatePickClickListener(ConfirmOrderSkuAdapter owner, TextView dateView, int position) {
        this.owner = owner;
        this.dateView = dateView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // a preset date cannot be changed
        if (!TextUtils.isEmpty(owner.extra)) {
            ConfirmOrderActivity.hasExpectDate = true;
            return;
        }
        if (owner.deliveryMode != null && !TextUtils.isEmpty(owner.deliveryMode.getTime())) {
            ConfirmOrderActivity.hasExpectDate = true;
            return;
        }


        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(owner.context, owner.defaultText);
        dateTimePicKDialog.dateTimePicKDialog(dateView, owner.callback, position);
    }
}
