/*
 * Click handler for an order row's main operation button. It branches on the order state and, in
 * states 0 and 3, on the pay name. Payment paths show the safe-pay tip, run a credit-term
 * permission check with request code 5, or open the card payment screen. Other states remind the
 * seller to ship, confirm receipt or show the route, buy again via a cart count request, load
 * cancel reasons, or confirm deletion. The dialogs it opens are stored in adapter.dialog, and
 * their confirm listeners hold this object so they can read back its adapter and position.
 */
package com.brarirex.orders.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarirex.R;
import com.brarirex.cart.activity.CardOrderPayActivity;
import com.brarirex.cart.activity.helper.CartGoodsApi;
import com.brarirex.orders.activity.RouteActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.DialogFactory;
import com.yy.utils.MSharedPreferences;

class OrderOperationClickListener implements View.OnClickListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;
    /**
     * Row index captured at bind time; the confirm listeners read it again when their dialog
     * button is pressed.
     */
    final int position;

    OrderOperationClickListener(OrderStatusFragment.OrderStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        switch (adapter.orderItems.get(position).getOrderState()) {
            case 0:
                // 等待买家付款
                if ("在线支付".equals(adapter.orderItems.get(position).getPayName())) {
                    adapter.showSafePayTip();
                } else if ("账期支付".equals(adapter.orderItems.get(position).getPayName())) {
                    // The "userInit" preferences are rebuilt on every credit-term click. The user
                    // id is read from there with "" as default, instead of from fragment.userId as
                    // other checks do.
                    adapter.fragment.preferences = new MSharedPreferences(adapter.fragment.getActivity(), "userInit", Context.MODE_PRIVATE);
                    UserAuthRequester.checkUserAuth(adapter.fragment.getActivity(), adapter.fragment.preferences.getString("userId", ""), "buy",
                            "MAS-S-MS-User", "accountPay", adapter, 5);
                    adapter.fragment.selectedOrder = adapter.orderItems.get(position);
                } else if (adapter.orderItems.get(position).getPayName().contains("365")) {
                    // A card payment status of 0 shows the processing toast instead of opening the
                    // pay screen; any other value opens it.
                    if (adapter.orderItems.get(position).getpCardPaymentStatus() == 0) {
                        CommonUtils.showSingleToast(adapter.activity, adapter.activity.getResources().getString(R.string.paymoney_process));
                    } else {
                        Intent intent = new Intent(adapter.activity, CardOrderPayActivity.class);
                        intent.putExtra("orderId", adapter.orderItems.get(position).getOrderId());
                        intent.putExtra("orderNO", adapter.orderItems.get(position).getOrderNo());
                        // The amount is turned into a string by concatenating with "" before it is
                        // passed to the formatter.
                        intent.putExtra("payMoney", CommonUtils.formatTwoDecimals("" + adapter.orderItems.get(position).getAmountArTotal()));
                        adapter.activity.startActivity(intent);
                    }
                } else {
                    adapter.showSafePayTip();
                }
                break;
            case 2:
                // 等待卖家发货-提醒发货
                adapter.fragment.remindSendGoods(adapter.orderItems.get(position).getShopId(), adapter.orderItems.get(position).getOrderId(),
                        adapter.orderItems.get(position).getOrderNo());
                break;
            case 3:
                // These four payment kinds get the confirm-receipt dialog; any other pay name
                // falls to the route check. Here equals is called on the pay name itself, unlike
                // the constant-first checks in state 0.
                if (adapter.orderItems.get(position).getPayName().equals("在线支付") || adapter.orderItems.get(position).getPayName().equals("分阶段付款")
                        || adapter.orderItems.get(position).getPayName().equals("账期支付") || adapter.orderItems.get(position).getPayName().contains("365")) {
                    // The dialog is kept in adapter.dialog so ConfirmReceiptClickListener can
                    // cancel it before confirming.
                    adapter.dialog = DialogFactory.showMessageDialog(adapter.activity, "确认收货后将付款给卖家", new ConfirmReceiptClickListener(this));
                } else {
                    // 物流配送-查看路由和跟踪地图
                    if (1 == adapter.orderItems.get(position).getLogisticsType()) {
                        Intent intent = new Intent(adapter.activity, RouteActivity.class);
                        intent.putExtra("orderNo", adapter.orderItems.get(position).getOrderNo());
                        intent.putExtra("paymentwayName", adapter.orderItems.get(position).getPayName());
                        intent.putExtra("orderID", adapter.orderItems.get(position).getOrderId());
                        adapter.activity.startActivity(intent);
                    } else {
                        CommonUtils.showSingleToast(adapter.activity, "订单无需物流配送");
                    }
                }
                break;
            case 4:
                // 再次购买
                adapter.cartPosition = position;
                CartGoodsApi.requestCartNum(adapter.activity, adapter, adapter.fragment.userId);
                break;
            case 11:
                // State 11 reuses the reason-loading path, again putting the order id into
                // orderNo.
                adapter.fragment.orderNo = adapter.orderItems.get(position).getOrderId();
                adapter.fragment.transactionType = adapter.orderItems.get(position).getTransactionType();
                adapter.fragment.loadReasons();
                break;
            case 12:
                adapter.showSafePayTip();
                break;
            case -99:
                // State -99 asks for confirmation first; ConfirmDeleteClickListener then deletes
                // by order number.
                adapter.dialog = DialogFactory.showMessageDialog(adapter.activity, "确定删除订单？", new ConfirmDeleteClickListener(this));
                break;

            default:
                break;
        }
    }
}
