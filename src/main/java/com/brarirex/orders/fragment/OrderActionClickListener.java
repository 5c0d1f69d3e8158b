/*
 * Click handler for an order row's action button. It branches on the order state and, in states 2,
 * 3 and 12, on the pay name. Depending on the branch it may load cancel or refund reasons after
 * storing the order id and transaction type on the fragment. Other branches start a user
 * permission check that reports back to the adapter with request code 1 (evaluate) or 2 (refund),
 * send a delayed-receipt request, or show a toast. Each branch writes the fragment fields it uses
 * (orderNo, transactionType, selectedPosition, pendingText) before making its call.
 */
package com.brarirex.orders.fragment;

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
    final OrderStatusFragment.OrderStatusAdapter adapter;
    /**
     * Index into adapter.orderItems fixed when the listener is made; each click reads whatever
     * item sits at that index then.
     */
    final int position;

    OrderActionClickListener(OrderStatusFragment.OrderStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        switch (adapter.orderItems.get(position).getOrderState()) {
            case 0:
                // 等待买家付款-取消
                adapter.fragment.orderNo = adapter.orderItems.get(position).getOrderId();
                adapter.fragment.transactionType = adapter.orderItems.get(position).getTransactionType();
                // orderNo and transactionType must be set before loadReasons, since they are the
                // only inputs this branch passes to the fragment.
                adapter.fragment.loadReasons();
                break;
            case 2:
                // 等待卖家发货-申请退款
                if ("在线支付".equals(adapter.orderItems.get(position).getPayName())
                        || adapter.orderItems.get(position).getPayName().contains("365")) {
                    // selectedPosition records which row the permission result belongs to; request
                    // code 2 tags it as a refund.
                    adapter.fragment.selectedPosition = position;
                    UserAuthRequester.checkUserAuth(adapter.fragment.getActivity(), adapter.fragment.userId, "buy", "MAS-S-OMS-Order", "applyRefund", adapter, 2);

                } else if ("分阶段付款".equals(adapter.orderItems.get(position).getPayName())) {
                    CommonUtils.showSingleToast(adapter.fragment.getActivity(), "分阶段付款订单，平台暂不支持线上退款退货服务，请咨询平台客服处理。");
                } else if ("账期支付".equals(adapter.orderItems.get(position).getPayName())) {
                    adapter.fragment.selectedPosition = position;
                    UserAuthRequester.checkUserAuth(adapter.fragment.getActivity(), adapter.fragment.userId, "buy", "MAS-S-OMS-Order", "applyRefund", adapter, 2);

                } else {
                    adapter.fragment.orderNo = adapter.orderItems.get(position).getOrderId();
                    adapter.fragment.transactionType = adapter.orderItems.get(position).getTransactionType();
                    adapter.fragment.loadReasons();
                }
                break;
            case 3:
                // 已发货

                if ("货到付款".equals(adapter.orderItems.get(position).getPayName())) {
                    adapter.fragment.orderNo = adapter.orderItems.get(position).getOrderId();
                    adapter.fragment.transactionType = adapter.orderItems.get(position).getTransactionType();
                    adapter.fragment.loadReasons();
                } else {
                    // 延期收货
                    if (TextUtils.isEmpty(adapter.orderItems.get(position).getReceiptDate())) {
                        // 缺时间字段
                        Toast.makeText(adapter.fragment.getActivity(), "缺时间字段", Toast.LENGTH_SHORT).show();
                        // Leaving here means no delayed-receipt request is sent for an order with
                        // an empty receipt date.
                        return;
                    }

                    // 延期收货只能提交一次
                    if (adapter.orderItems.get(position).getDelayTimes() == 0) {
                        // 再加三天
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date dt = sdf.parse(adapter.orderItems.get(position).getReceiptDate());
                            Calendar rightNow = Calendar.getInstance();
                            rightNow.setTime(dt);
                            // Calendar.add carries over month ends, e.g. the 30th of a 31-day
                            // month plus 3 gives the 2nd of the next month.
                            rightNow.add(Calendar.DATE, 3);// 日期加3天

                            Date pendingDate = rightNow.getTime();
                            adapter.fragment.pendingText = sdf.format(pendingDate);

                        } catch (ParseException e) {
                            // If parsing fails, pendingText keeps its earlier value and
                            // delayReceipt below is still called with it.
                            e.printStackTrace();
                        }
                        adapter.fragment.delayReceipt(adapter.orderItems.get(position).getOrderId(), adapter.fragment.pendingText);
                    } else {
                        CommonUtils.showSingleToast(adapter.fragment.getActivity(), "您已提交过延期收货");
                    }
                }
                break;
            case 4:
                // 评价
                adapter.fragment.selectedPosition = position;
                // Request code 1 marks this permission check as an evaluation rather than a
                // refund.
                UserAuthRequester.checkUserAuth(adapter.fragment.getActivity(), adapter.fragment.userId, "buy", "MAS-S-OMS-Order", "evalOrder", adapter, 1);
                break;
            case 12:

                // Calls equals on the constant, so a null pay name or another payment type does
                // nothing.
                if ("在线支付".equals(adapter.orderItems.get(position).getPayName())) {
                    adapter.fragment.selectedPosition = position;
                    UserAuthRequester.checkUserAuth(adapter.fragment.getActivity(), adapter.fragment.userId, "buy", "MAS-S-OMS-Order", "applyRefund", adapter, 2);

                } else if ("分阶段付款".equals(adapter.orderItems.get(position).getPayName())) {
                    CommonUtils.showSingleToast(adapter.fragment.getActivity(), "分阶段付款订单，平台暂不支持线上退款退货服务，请咨询平台客服处理。");
                }
                break;
            // States not listed, such as 1, 3's siblings 5 to 11, ignore the click.
            default:
                break;
        }
    }
}
