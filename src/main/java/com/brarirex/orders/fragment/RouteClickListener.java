/*
 * Opens the route tracking screen for an order in state 3 or 4 whose logisticsType is 1, passing
 * the order number, pay name and order id. In those states any other logistics type shows a toast
 * that no delivery is needed, and every other state ignores the click. Both cases run identical
 * steps, matching the route branch of OrderOperationClickListener's state 3.
 */
package com.brarirex.orders.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.orders.activity.RouteActivity;
import com.brarirex.util.CommonUtils;

class RouteClickListener implements View.OnClickListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;
    final int position;

    RouteClickListener(OrderStatusFragment.OrderStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The state is read at click time, so a row whose state changed since binding follows its
        // new state.
        switch (adapter.orderItems.get(position).getOrderState()) {
            // 物流配送-查看路由和跟踪地图
            case 3:
                // The test is an exact match on 1; 0 or any other value takes the toast branch.
                if (1 == adapter.orderItems.get(position).getLogisticsType()) {
                    Intent intent = new Intent(adapter.activity, RouteActivity.class);
                    // "orderNo" carries the order number while "orderID" carries the order id;
                    // extra keys are case-sensitive, so the receiving screen has to use these
                    // exact spellings.
                    intent.putExtra("orderNo", adapter.orderItems.get(position).getOrderNo());
                    intent.putExtra("paymentwayName", adapter.orderItems.get(position).getPayName());
                    intent.putExtra("orderID", adapter.orderItems.get(position).getOrderId());
                    // Started from adapter.activity, not through the fragment as the details
                    // listeners do.
                    adapter.activity.startActivity(intent);
                } else {
                    CommonUtils.showSingleToast(adapter.activity, "订单无需物流配送");
                }
                break;
            case 4:
                // Same check and extras as state 3, so a completed order can still show its route.
                if (1 == adapter.orderItems.get(position).getLogisticsType()) {
                    Intent intent = new Intent(adapter.activity, RouteActivity.class);
                    intent.putExtra("orderNo", adapter.orderItems.get(position).getOrderNo());
                    intent.putExtra("paymentwayName", adapter.orderItems.get(position).getPayName());
                    intent.putExtra("orderID", adapter.orderItems.get(position).getOrderId());
                    adapter.activity.startActivity(intent);
                } else {
                    CommonUtils.showSingleToast(adapter.activity, "订单无需物流配送");
                }
                break;

            // States such as 0, 2 or 12 fall here and do nothing.
            default:
                break;
        }
    }
}
