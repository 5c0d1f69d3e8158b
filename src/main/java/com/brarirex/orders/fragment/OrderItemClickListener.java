/*
 * Click handler that expands one order's items. It hides the given layout and fills the list view
 * stored in that layout's tag with an OrderItemAdapter over the order's full BOrderList.
 */
package com.brarirex.orders.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.brarirex.orders.adapter.OrderItemAdapter;
import com.brarirex.view.NoScrollListview;

class OrderItemClickListener implements View.OnClickListener {
    final OrderStatusFragment.OrderStatusAdapter orderItemHolder;

    final LinearLayout layout;
    /**
     * Fixed at construction but used to index orderItems at click time, so the adapter's list must
     * still hold that order when the click happens.
     */
    final int position;

    OrderItemClickListener(OrderStatusFragment.OrderStatusAdapter orderItemHolder,
                                  LinearLayout layout, int position) {
        this.orderItemHolder = orderItemHolder;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        // The layout's tag must hold a NoScrollListview, otherwise this cast throws
        // ClassCastException.
        NoScrollListview listView = (NoScrollListview) layout.getTag();
        OrderItemAdapter orderItemAdapter = new OrderItemAdapter(orderItemHolder.activity,
                orderItemHolder.orderItems.get(position).getBOrderList(), "",
                orderItemHolder.orderItems.get(position));
        listView.setAdapter(orderItemAdapter);
    }
}
