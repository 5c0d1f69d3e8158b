/*
 * Click handler for an order row's to-card button. It opens EnsureDrawMoneyActivity with the order
 * at its captured position as the serializable "FOrderList" extra.
 */
package com.brarirex.member.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.member.activity.EnsureDrawMoneyActivity;

import java.io.Serializable;

/* package */ class DrawMoneyClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    /* package */ DrawMoneyClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, EnsureDrawMoneyActivity.class);
        // The position is fixed at construction, but the order is read from the adapter's list at
        // click time.
        intent.putExtra("FOrderList", (Serializable) adapter.orders.get(position));
        adapter.context.startActivity(intent);
    }
}
