/*
 * Expands a collapsed order card. It hides the "more" layout and fills the list view stored in
 * that layout's tag with an OrderItemAdapter over all sub-orders of the order at the given
 * position.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.brarirex.orders.adapter.OrderItemAdapter;
import com.brarirex.view.NoScrollListview;

class ExpandItemClickListener implements View.OnClickListener {
    final MyOrderBuyerSearchResultActivity.OrderListAdapter holder;
    final LinearLayout layout;
    final int position;

    ExpandItemClickListener(MyOrderBuyerSearchResultActivity.OrderListAdapter adapter, LinearLayout moreLayout, int index) {
        this.holder = adapter;
        this.layout = moreLayout;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        // The layout's tag must hold the NoScrollListview that receives the full item list, or the
        // cast below fails.
        this.layout.setVisibility(View.GONE);
        ((NoScrollListview)this.layout.getTag()).setAdapter(new OrderItemAdapter(this.holder.context, this.holder.orders.get(this.position).getBOrderList(), "", this.holder.orders.get(this.position)));
    }
}
