/*
 * Handles a row's third action button by the order's state at click time. State 2 opens the
 * shipping screen with the order id. State 0 opens the detail screen through the adapter's bundle
 * launcher. State 3 asks for payment confirmation. Other states ignore the click.
 */
package com.brarirex.orders.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarirex.orders.activity.SellSendDetailActivity;
import com.brarirex.orders.activity.MyOrderDetailsActivity;
import com.brarirex.view.DialogFactory;

import java.io.Serializable;

class ReceiptActionClickListener implements View.OnClickListener {

    final SellOrderGroupAdapter adapter;
    final int position;

    ReceiptActionClickListener(SellOrderGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The state is read on each click, not at bind time, so the branch follows whatever order
        // sits at this index now.
        switch (adapter.orders.get(position).getState()) {
            case 2:
                Intent intent = new Intent(adapter.context, SellSendDetailActivity.class);
                intent.putExtra("orderId", adapter.orders.get(position).getOrderId());
                adapter.context.startActivity(intent);
                break;
            case 0:
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOrderList", (Serializable) adapter.orders.get(position));
                bundle.putString("bundleData", adapter.orders.get(position).getOrderId());
                bundle.putString("sellURL", adapter.sellUrl);
                // Unlike OrderDetailClickListener, these values travel inside one Bundle under the
                // "bundleIntent" extra, with the id keyed "bundleData", so they arrive wrapped
                // rather than as top-level extras.
                adapter.launchActivityWithBundle(MyOrderDetailsActivity.class, bundle);
                break;
            case 3:
                // The dialog is stored on the adapter so ReceiptConfirmListener, which receives
                // this listener to reach the adapter and row index, can cancel it before sending
                // the receipt request.
                adapter.confirmDialog = DialogFactory.showMessageDialog(adapter.context, "请确认是否已收到款项？",
                        new ReceiptConfirmListener(this));
                break;
            default:
                break;
        }
    }

}
