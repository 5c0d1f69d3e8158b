/*
 * Dialog button handler that only dismisses the dialog it was clicked in, leaving the adapter's
 * order list unchanged.
 */
package com.brarirex.orders.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final SellOrderGroupAdapter adapter;

    DialogDismissListener(SellOrderGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消的点击事件
        dialog.dismiss();
    }
}
