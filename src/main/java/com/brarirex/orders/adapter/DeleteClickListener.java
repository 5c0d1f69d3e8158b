/*
 * Shows a delete-order message dialog on click and stores it in the adapter's confirmDialog field,
 * so the DeleteCancelListener passed with it can later cancel that same dialog.
 */
package com.brarirex.orders.adapter;

import android.view.View;

import com.brarirex.view.DialogFactory;

class DeleteClickListener implements View.OnClickListener {

    final SellOrderGroupAdapter adapter;

    DeleteClickListener(SellOrderGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.confirmDialog = DialogFactory.showMessageDialog(adapter.context, "确定删除订单？",
                new DeleteCancelListener(this));
    }
}
