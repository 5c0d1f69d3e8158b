/*
 * Opens the order details screen for the clicked row. It passes the whole order item as a
 * Serializable extra, its order id, an empty sellURL and the fragment's current orderState. The
 * launch goes through the fragment's startActivity rather than the adapter's activity.
 */
package com.brarirex.orders.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.orders.activity.MyOrderDetailsActivity;

import java.io.Serializable;

class OrderDetailsClickListener implements View.OnClickListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;
    final int position;

    OrderDetailsClickListener(OrderStatusFragment.OrderStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MyOrderDetailsActivity.class);
        String orderId = adapter.orderItems.get(position).getOrderId();
        // The cast requires the order item type to implement Serializable, or it fails here at
        // click time.
        intent.putExtra("FOrderList", (Serializable) adapter.orderItems.get(position));
        intent.putExtra("OrderId", orderId);
        intent.putExtra("sellURL", "");
        intent.putExtra("orderState", adapter.fragment.orderState);
        adapter.fragment.startActivity(intent);
    }
}
