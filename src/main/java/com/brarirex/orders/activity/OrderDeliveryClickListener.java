/*
 * Handles the delivery-tracking button of an order row. For orders awaiting receipt (state 3) or
 * completed (state 4) it opens RouteActivity with the order number, payment name and order id when
 * logisticsType is 1, and otherwise shows a toast that the order needs no delivery; other states
 * do nothing.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.util.CommonUtils;

class OrderDeliveryClickListener implements View.OnClickListener {
    final MyOrderBuyerSearchResultActivity.OrderListAdapter owner;
    /**
     * Row index into owner.orders, read again on each click.
     */
    final int position;

    OrderDeliveryClickListener(MyOrderBuyerSearchResultActivity.OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (owner.orders.get(position).getOrderState()) {
            case 3://待收货
                // Only logisticsType 1 has a route to show; any other value gets the toast.
                if (1 == owner.orders.get(position).getLogisticsType()) {
                    Intent intent = new Intent(owner.context, RouteActivity.class);
                    intent.putExtra("orderNo", owner.orders.get(position).getOrderNo()); //订单编号
                    intent.putExtra("paymentwayName", owner.orders.get(position).getPayName());//支付方式
                    intent.putExtra("orderID", owner.orders.get(position).getOrderId());//订单id
                    owner.context.startActivity(intent);
                } else {
                    CommonUtils.showSingleToast(owner.context, "订单无需物流配送");
                }
                break;
            case 4://交易完成
                // Same as the state 3 branch, and the same intent is built in
                // OrderButtonClickListener's state 3 path, so a change to the extras has to be
                // made in all three places.
                if (1 == owner.orders.get(position).getLogisticsType()) {
                    Intent intent = new Intent(owner.context, RouteActivity.class);
                    intent.putExtra("orderNo", owner.orders.get(position).getOrderNo()); //订单编号
                    intent.putExtra("paymentwayName", owner.orders.get(position).getPayName());//支付方式
                    intent.putExtra("orderID", owner.orders.get(position).getOrderId());//订单id
                    owner.context.startActivity(intent);
                } else {
                    CommonUtils.showSingleToast(owner.context, "订单无需物流配送");
                }
                break;
            default:
                break;
        }
    }
}
