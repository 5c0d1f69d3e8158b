/*
 * Handles the primary action button of an order row and serves as the shared parent for the dialog
 * and request listeners it creates, which read owner and position back from it. The order's state
 * picks the action: pay through the payment dialog, an accountPay permission check or the card
 * payment screen; remind the shop to ship; confirm receipt or track delivery; put a completed
 * order's goods back in the cart; cancel; or delete after confirmation. States without a case do
 * nothing.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.R;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.cart.activity.CardOrderPayActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.DialogFactory;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderButtonClickListener implements View.OnClickListener {
    /**
     * Adapter whose orders list, dialog field and activity the branches use;
     * ConfirmCancelListener, DeleteOrderDialogListener and AddToCartRequestListener reach it
     * through this field.
     */
    final MyOrderBuyerSearchResultActivity.OrderListAdapter owner;
    /**
     * Row index into owner.orders; the child listeners read it only when their own button is
     * pressed, so it must still point at the same order then.
     */
    final int position;

    OrderButtonClickListener(MyOrderBuyerSearchResultActivity.OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (owner.orders.get(position).getOrderState()) {
            case 0:
                // The payment name picks the pay route: online and any unmatched name open the
                // payment dialog, account-period runs an accountPay check with the activity as
                // callback, and names containing 365 take the card flow.
                if ("在线支付".equals(owner.orders.get(position).getPayName())) {
                    owner.showPaymentDialog();
                } else if ("账期支付".equals(owner.orders.get(position).getPayName())) {
                    UserAuthRequester.checkUserAuth(owner.activity, owner.activity.getLoginUserId(), "buy", "MAS-S-MS-User", "accountPay", owner.activity, 1);
                    owner.activity.pendingCount = position;
                    owner.activity.selectedOrder = owner.orders.get(position);
                } else if (owner.orders.get(position).getPayName().contains("365")) {
                    // A card payment status of 0 only shows the paymoney_process string; any other
                    // status opens CardOrderPayActivity with the id, number and total.
                    if (owner.orders.get(position).getpCardPaymentStatus() == 0) {
                        CommonUtils.showSingleToast(owner.context, owner.context.getResources().getString(R.string.paymoney_process));
                    } else {
                        Intent intent = new Intent(owner.context, CardOrderPayActivity.class);
                        intent.putExtra("orderId", owner.orders.get(position).getOrderId());
                        intent.putExtra("orderNO", owner.orders.get(position).getOrderNo());
                        // Adding an empty string turns the numeric total into a String, which
                        // formatTwoDecimals then formats to two decimals.
                        intent.putExtra("payMoney", CommonUtils.formatTwoDecimals(owner.orders.get(position).getAmountArTotal() + ""));
                        owner.context.startActivity(intent);
                    }
                } else {
                    owner.showPaymentDialog();
                }
                break;
            case 2://待发货
                owner.activity.remindSendGoods(owner.orders.get(position).getShopId(), owner.orders.get(position).getOrderId(), owner.orders.get(position).getOrderNo());
                break;
            case 3://待收货
                // Online, staged, account-period and names containing 365 need a confirmation
                // dialog, since confirming pays the seller as its text says; other names go to
                // route tracking when logisticsType is 1.
                if ("在线支付".equals(owner.orders.get(position).getPayName()) || "分阶段付款".equals(owner.orders.get(position).getPayName()) || "账期支付".equals(owner.orders.get(position).getPayName()) || owner.orders.get(position).getPayName().contains("365")) {
                    String dialogStr = "确认收货后将付款给卖家";
                    // The dialog is kept in owner.dialog so ConfirmCancelListener can cancel it
                    // before confirming receipt.
                    owner.dialog = DialogFactory.showMessageDialog(owner.context, dialogStr, new ConfirmCancelListener(this));
                } else {
                    if (1 == owner.orders.get(position).getLogisticsType()) {
                        Intent intent = new Intent(owner.context, RouteActivity.class);
                        intent.putExtra("orderNo", owner.orders.get(position).getOrderNo()); //订单编号
                        intent.putExtra("paymentwayName", owner.orders.get(position).getPayName());//支付方式
                        intent.putExtra("orderID", owner.orders.get(position).getOrderId());//订单id
                        owner.context.startActivity(intent);
                    } else {
                        CommonUtils.showSingleToast(owner.context, "订单无需物流配送");
                    }
                }
                break;
            case 4:
                // AddToCartRequestListener cancels this progress dialog on success, on error and
                // in dismissProgress.
                owner.activity.progressDialog.show();
                JSONObject postObject = new JSONObject();
                try {
                    // The service and method names travel inside the JSON body, and the whole
                    // object is sent as the single AR-WI form parameter.
                    postObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                    postObject.put("AR-S-M", "addCartGoods");
                    postObject.put("userId", owner.activity.getLoginUserId());
                    JSONArray jsonArray = new JSONArray();
                    // One cart item per order line, carrying goodsCode, skuCode and num; an order
                    // with no lines sends an empty cartItemList.
                    for (OrderStatusGroupBean.BOrderListMV bOrderListMV : owner.orders.get(position).getBOrderList()) {
                        JSONObject tJson = new JSONObject();
                        tJson.put("goodsCode", bOrderListMV.getGoodsCode());
                        tJson.put("skuCode", bOrderListMV.getSkuCode());
                        tJson.put("num", bOrderListMV.getNumber());
                        jsonArray.put(tJson);
                    }
                    postObject.put("cartItemList", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestParams params = new RequestParams();
                params.put("AR-WI", postObject.toString());
                // The reply goes to AddToCartRequestListener, which gets this listener so it can
                // reach the activity's dialog and prefs.
                YYRequest.post(owner.activity, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new AddToCartRequestListener(this));
                break;
            case 11:
                // State 11 takes the same cancel-reason path as state 0 in
                // OrderActionClickListener.
                owner.activity.orderId = owner.orders.get(position).getOrderId();
                owner.activity.transactionType = owner.orders.get(position).getTransactionType();
                owner.activity.showCancelReasons();
                break;
            case 12:
                // State 12 always opens the payment dialog, whatever the payment name.
                owner.showPaymentDialog();
                break;
            case -99: // 删除订单
                String dialogStr = "确定删除订单？";
                // The dialog is stored in owner.dialog so DeleteOrderDialogListener can cancel it;
                // the delete request goes out only after the user confirms.
                owner.dialog = DialogFactory.showMessageDialog(owner.context, dialogStr, new DeleteOrderDialogListener(this));
                break;
            default:
                break;
        }
    }
}
