/*
 * Opens MyOrderDetailsActivity for the order at a row index fixed when the row was bound, passing
 * the order object and its id as extras.
 */
package com.brarirex.orders.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.orders.activity.MyOrderDetailsActivity;

import java.io.Serializable;

class OrderDetailClickListener implements View.OnClickListener {

    final SellOrderGroupAdapter adapter;
    final int position;

    OrderDetailClickListener(SellOrderGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyOrderDetailsActivity.class);
        String orderId = adapter.orders.get(position).getOrderId();
        // The cast needs the list element type to implement Serializable; otherwise the click
        // throws ClassCastException before the activity starts.
        intent.putExtra("FOrderList", (Serializable) adapter.orders.get(position));
        intent.putExtra("OrderId", orderId);
        intent.putExtra("sellURL", "1111");
        adapter.context.startActivity(intent);
    }
}
