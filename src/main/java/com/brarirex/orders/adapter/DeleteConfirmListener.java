/*
 * Dialog button handler that dismisses the dialog, then removes the order at the adapter's
 * position field, which holds the last row index getView bound.
 */
package com.brarirex.orders.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final SellOrderGroupAdapter adapter;

    DeleteConfirmListener(SellOrderGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 确定的点击事件
        dialog.dismiss();
        adapter.removeOrder(adapter.position);
    }
}
