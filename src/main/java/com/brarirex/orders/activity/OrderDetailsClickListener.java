/*
 * Opens the order details screen for the order at a fixed list position. It passes the order
 * object, its id, an empty sellURL and the activity's current order state as extras.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class OrderDetailsClickListener implements View.OnClickListener {
    final MyOrderBuyerSearchResultActivity.OrderListAdapter holder;
    final int position;

    OrderDetailsClickListener(MyOrderBuyerSearchResultActivity.OrderListAdapter adapter, int index) {
        this.holder = adapter;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.context, MyOrderDetailsActivity.class);
        String orderId = this.holder.orders.get(this.position).getOrderId();
        // The cast requires the order bean to be Serializable, or the click throws
        // ClassCastException.
        intent.putExtra("FOrderList", (Serializable)this.holder.orders.get(this.position));
        intent.putExtra("OrderId", orderId);
        intent.putExtra("sellURL", "");
        intent.putExtra("orderState", this.holder.activity.orderState);
        this.holder.activity.startActivity(intent);
    }
}
