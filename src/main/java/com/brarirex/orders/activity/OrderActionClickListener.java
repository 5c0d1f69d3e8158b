/*
 * Handles the secondary action button of an order row, picking the action from the order's state
 * and, in several states, from its payment name. Depending on the case it opens the cancel-reason
 * picker after leaving orderId and transactionType on the activity, starts a user permission check
 * with the adapter as callback, asks for delayed receipt, or only shows a toast. Before each
 * permission check the row is saved in selectedPosition; states without a case do nothing.
 */
package com.brarirex.orders.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.util.CommonUtils;
import com.brarirex.util.UserAuthRequester;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class OrderActionClickListener implements View.OnClickListener {
    final MyOrderBuyerSearchResultActivity.OrderListAdapter owner;
    /**
     * Row index into owner.orders, captured at construction; the list must still have this index
     * when the click arrives.
     */
    final int position;

    OrderActionClickListener(MyOrderBuyerSearchResultActivity.OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (owner.orders.get(position).getOrderState()) {
            // State 0 goes straight to the cancel-reason picker, with the order's id and
            // transaction type left on the activity.
            case 0:
                owner.activity.orderId = owner.orders.get(position).getOrderId();
                owner.activity.transactionType = owner.orders.get(position).getTransactionType();
                owner.activity.showCancelReasons();
                break;
            case 2://待发货
                // Online and account-period payments both run an applyRefund check with 2 as the
                // last argument; staged payment only gets a toast, and any other payment name
                // falls back to the cancel-reason picker as in state 0.
                if ("在线支付".equals(owner.orders.get(position).getPayName())) {
                    owner.activity.selectedPosition = position;
                    UserAuthRequester.checkUserAuth(owner.context, owner.activity.getLoginUserId(), "buy", "MAS-S-OMS-Order", "applyRefund", owner, 2);
                } else if ("分阶段付款".equals(owner.orders.get(position).getPayName())) {
                    CommonUtils.showSingleToast(owner.activity, "分阶段付款订单，平台暂不支持线上退款退货服务，请咨询平台客服处理。");
                } else if ("账期支付".equals(owner.orders.get(position).getPayName())) {
                    owner.activity.selectedPosition = position;
                    UserAuthRequester.checkUserAuth(owner.context, owner.activity.getLoginUserId(), "buy", "MAS-S-OMS-Order", "applyRefund", owner, 2);
                } else {
                    owner.activity.orderId = owner.orders.get(position).getOrderId();
                    owner.activity.transactionType = owner.orders.get(position).getTransactionType();
                    owner.activity.showCancelReasons();
                }
                break;
            case 3://待收货
                // Cash-on-delivery orders can still be cancelled at this stage; every other
                // payment name goes to the delayed-receipt request.
                if ("货到付款".equals(owner.orders.get(position).getPayName())) {
                    owner.activity.orderId = owner.orders.get(position).getOrderId();
                    owner.activity.transactionType = owner.orders.get(position).getTransactionType();
                    owner.activity.showCancelReasons();
                } else {
                    String receiptDate = owner.orders.get(position).getReceiptDate();
                    // An empty or null receipt date ends the click here with a toast, before any
                    // date parsing.
                    if (TextUtils.isEmpty(receiptDate)) {
                        Toast.makeText(owner.activity, "缺时间字段", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (owner.orders.get(position).getDelayTimes() == 0) {// 尚未延期收货时才可申请延期
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date strDate;
                        try {
                            // DateFormat.parse reads from the start of the string and ignores
                            // trailing text, so a value with a time after the date still yields
                            // that date.
                            strDate = sdf.parse(owner.orders.get(position).getReceiptDate());
                            Calendar c = Calendar.getInstance();
                            c.setTime(strDate);
                            // Calendar.add carries into the next month, so a receipt date on the
                            // 30th of a 30-day month becomes the 3rd of the following month.
                            c.add(Calendar.DATE, 3);
                            owner.activity.lastKeyword = sdf.format(c.getTime()); // 收货日期加三天
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The date is handed over through the activity's lastKeyword field, which
                        // is the value this call passes.
                        owner.activity.delayReceiving(owner.orders.get(position).getOrderId(), owner.activity.lastKeyword);
                    } else {
                        CommonUtils.showSingleToast(owner.activity, "您已提交过延期收货");
                    }
                }
                break;
            case 4://交易完成
                // Completed orders run an evalOrder permission check with 1 as the last argument.
                owner.activity.selectedPosition = position;
                UserAuthRequester.checkUserAuth(owner.context, owner.activity.getLoginUserId(), "buy", "MAS-S-OMS-Order", "evalOrder", owner, 1);
                break;
            case 12: {
                // Calls equals on the constant, so a null name does nothing here, like the
                // constant-first checks above.
                if ("在线支付".equals(owner.orders.get(position).getPayName())) {
                    owner.activity.selectedPosition = position;
                    UserAuthRequester.checkUserAuth(owner.context, owner.activity.getLoginUserId(), "buy", "MAS-S-OMS-Order", "applyRefund", owner, 2);
                } else if ("分阶段付款".equals(owner.orders.get(position).getPayName())) {
                    CommonUtils.showSingleToast(owner.activity, "分阶段付款订单，平台暂不支持线上退款退货服务，请咨询平台客服处理。");
                }
                break;
            }
            default:
                break;
        }
    }
}
