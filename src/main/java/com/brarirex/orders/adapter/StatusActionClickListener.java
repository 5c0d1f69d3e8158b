/*
 * Handles a row's middle action button by the order's state at click time. State 3 opens the route
 * screen with the order number and isBuy false. State 4 opens the evaluation screen. State 0 hands
 * the click to the detail-screen handler for the same row. Other states ignore the click.
 */
package com.brarirex.orders.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.activity.EvaluateOrderActivity;
import com.brarirex.orders.activity.RouteActivity;

class StatusActionClickListener implements View.OnClickListener {

    final SellOrderGroupAdapter adapter;
    final int position;

    StatusActionClickListener(SellOrderGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The state is re-read per click, so a button bound under one state acts on the state the
        // order has now.
        switch (adapter.orders.get(position).getState()) {
            case 3:
                Intent intent = new Intent(adapter.context, RouteActivity.class);
                intent.putExtra("orderNo", adapter.orders.get(position).getOrderNo());
                intent.putExtra("isBuy", false);
                adapter.context.startActivity(intent);
                break;
            case 4:
                Intent eval = new Intent(adapter.context, EvaluateOrderActivity.class);
                // No extras are put on this intent, so the evaluation screen receives nothing that
                // identifies the order.
                adapter.context.startActivity(eval);
                break;
            case 0:
                // The price screen needs the order's details, so the order's detail screen opens,
                // where "修改价格" starts it with them.
                new OrderDetailClickListener(adapter, position).onClick(v);
                break;
            default:
                break;
        }
    }

}
