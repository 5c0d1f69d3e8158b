/*
 * Click handler for an order row. It opens MyOrderDetailsActivity with the order at its captured
 * position, that order's id and a fixed sellURL extra.
 */
package com.brarirex.member.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.orders.activity.MyOrderDetailsActivity;

import java.io.Serializable;

/* package */ class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    /* package */ OrderItemClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyOrderDetailsActivity.class);
        intent.putExtra("FOrderList", (Serializable) adapter.orders.get(position));
        // Both extras read the adapter's current list at click time, so they describe the same
        // order.
        intent.putExtra("OrderId", adapter.orders.get(position).getOrderId());
        intent.putExtra("sellURL", "1111");
        adapter.context.startActivity(intent);
    }
}
