/*
 * Handles the server's reply to one order-details request and writes the result straight into the
 * fields and views of a MyOrderDetailsActivity. The constructor captures the activity, the order
 * id and an order type. requestSuccess first reads the "execSuccess" flag with org.json, then maps
 * the same body to MyOrderDetailsBean with Gson, stores the details on the activity, and fills the
 * label, button, delivery, invoice, amount and goods-list views from them. The numeric order
 * state, together with whether orderType is blank, chooses which of the three action buttons show
 * and what they say. Each callback cancels the activity's progress dialog, so that dialog must
 * exist before the request completes.
 */
package com.brarirex.orders.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.orders.adapter.OrderItemAdapter;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.brarirex.util.CommonUtils.formatTwoDecimals;
import static com.brarirex.util.CommonUtils.isNotBlank;
import static com.brarirex.util.CommonUtils.subtract2;

/**
 * Keeps no state beyond the three constructor values. Every result is written into the activity's
 * own fields and views, which are read and assigned directly rather than through methods.
 */
class OrderDetailsResponseListener implements RequestListener {

    /**
     * 订单编号
     */
    final String orderId;

    /**
     * Whether this is blank decides, in every order-state branch below, which of two button
     * layouts is applied. It is also handed on to OrderItemAdapter.
     */
    final String orderType;
    /**
     * Target of all writes. Its progressDialog, views and invoiceOptions array are used without
     * null checks.
     */
    final MyOrderDetailsActivity activity;

    /**
     * Only stores the values. No request is made here; the listener just receives the callbacks of
     * a request issued elsewhere.
     */
    OrderDetailsResponseListener(MyOrderDetailsActivity activity, String orderId, String orderType) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderType = orderType;
    }


    @Override
    public void requestSuccess(String result) {
        // Cancelled before any parsing, so the dialog closes even when the body is malformed or
        // reports failure.
        activity.progressDialog.cancel();
        try {
            // A malformed body, or one without a boolean "execSuccess", throws JSONException. The
            // catch at the end swallows it after printing, leaving every view as it was.
            JSONObject jsonObject = new JSONObject(result);
            boolean execSuccess = jsonObject.getBoolean("execSuccess");
            if (execSuccess) {

                // The content area is made visible as soon as the flag is true, before the bean is
                // mapped, so it shows even if the mapping yields null.
                activity.contentLayout.setVisibility(View.VISIBLE);

                Gson gson = new Gson();
                // The body is parsed a second time, now into the full bean. The JSONObject above
                // serves only for the flag and the error message.
                MyOrderDetailsBean bean = gson.fromJson(result, MyOrderDetailsBean.class);
                if (null != bean) {

                    // From here on, activity.orderDetails is the shared copy that the adapter and
                    // the rest of the activity read. The id this listener was built with is
                    // written into it, and so is the activity's isPendingReceipt flag.
                    activity.orderDetails = bean.getRetDatas();
                    activity.orderDetails.setOrderId(orderId);
                    activity.orderDetails.setEvaluate(activity.isPendingReceipt);

                    // 分阶段付款
                    if ("分阶段付款".equals(activity.orderDetails.getPayName())) {
                        // The staged block holding the first and final payment rows is shown only
                        // for the pay name "分阶段付款". For every other pay name it is removed from
                        // layout.
                        activity.stagedLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.stagedLayout.setVisibility(View.GONE);
                    }
                    // 首款、尾款占比及金额
                    activity.receivedLabelView.setText("首款" + "(" + activity.orderDetails.getInitialProportion() + ")");
                    // The proportions come from the details as given and are only wrapped in
                    // parentheses. The amount views below receive the raw amount strings
                    // unformatted.
                    activity.unpaidLabelView.setText("尾款" + "(" + activity.orderDetails.getFinalProportion() + ")" + "运费");
                    activity.receivedView.setText(activity.orderDetails.getInitialPayAmt());
                    activity.unpaidView.setText(activity.orderDetails.getFinalPayAmt());

                    // These three values are copied onto the activity for later use. orderDate
                    // takes the receipt date.
                    activity.shopId = activity.orderDetails.getShopId();
                    activity.corpId = activity.orderDetails.getCorpId();
                    activity.orderDate = activity.orderDetails.getReceiptDate();


                    // When the activity was opened with a list item, data flows both ways. The
                    // after-sale type goes from the item into the details, and address, postage
                    // and total go from the details back into the item. A non-numeric or null
                    // total string makes Double.parseDouble throw NumberFormatException, which the
                    // JSONException catch does not handle.
                    if (null != activity.orderListItem) {
                        activity.orderDetails.setAfterSaleType(activity.orderListItem.getAfterSaleType());
                        activity.orderListItem.setRecAddress((activity.orderDetails.getRecAddress() == null) ? "" : activity.orderDetails.getRecAddress());
                        activity.orderListItem.setPostage("" + activity.orderDetails.getPostage());
                        activity.orderListItem.setAmountArTotal(Double.parseDouble(activity.orderDetails.getAmountArTotal()));
                    }


                    // Missing fields are shown as empty text rather than the word "null". The same
                    // null-to-"" pattern repeats for the views filled below.
                    activity.orderNumView.setText((activity.orderDetails.getOrderNo() == null) ? "" : activity.orderDetails.getOrderNo());

                    // 订单状态
                    activity.unusedCounter = Integer.parseInt(activity.orderDetails.getOrderState());
                    String status = "";
                    // States without a case (anything other than -99, -1, 0 to 5, 11 and 12) leave
                    // status as "" and leave buttons and layouts exactly as they were before.
                    switch (activity.unusedCounter) {
                        // For -99 and -1, both orderType branches do the same thing. They hide the
                        // whole button group and all three buttons, and call updateRefundState
                        // with null. The third button's text is set even though it stays
                        // invisible.
                        case -99:
                            if (isNotBlank(orderType)) {
                                status = "交易关闭";
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setText("删除订单");
                                activity.updateRefundState(null);
                            } else {
                                status = "交易关闭";
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setText("删除订单");
                                activity.updateRefundState(null);
                            }
                            break;

                        case -1:
                            if (isNotBlank(orderType)) {
                                status = "交易关闭";
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setText("删除订单");
                                activity.updateRefundState(null);
                            } else {
                                status = "交易关闭";
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setText("删除订单");
                                activity.updateRefundState(null);
                            }
                            break;

                        // State 0 with a non-blank orderType. All three buttons start hidden, the
                        // first with GONE so it takes no space. They are reopened only for the pay
                        // names checked below. getPayName() is dereferenced directly, so a null
                        // pay name throws NullPointerException here.
                        case 0:
                            if (isNotBlank(orderType)) {
                                status = "等待买家付款";
                                activity.firstButton.setVisibility(View.GONE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);

                                // The "365" test is a substring match, so any pay name containing
                                // it qualifies. The third button ends up labelled "取消订单" in both
                                // sub-branches, because its text is set after them.
                                if (activity.orderDetails.getPayName().contains("365")
                                        || "在线支付".equals(activity.orderDetails.getPayName())
                                        || "账期支付".equals(activity.orderDetails.getPayName())
                                        || "分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("修改价格");
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                } else if ("货到付款".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("同意取消订单");
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                }
                                activity.thirdButton.setText("取消订单");
                            } else {
                                // The blank-orderType layout for state 0. Pay names outside the
                                // three groups below leave both the second and third buttons
                                // invisible.
                                status = "待付款";
                                activity.firstButton.setVisibility(View.GONE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                if (activity.orderDetails.getPayName().contains("365")
                                        || "在线支付".equals(activity.orderDetails.getPayName())
                                        || "账期支付".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("取消订单");
                                    activity.thirdButton.setText("付款");
                                    // Overrides the "付款" label just set, but only for "账期支付". For
                                    // example, pay name "在线支付" keeps "付款", while "账期支付" shows
                                    // "付额度".
                                    if ("账期支付".equals(activity.orderDetails.getPayName())) {
                                        activity.thirdButton.setText("付额度");
                                    }
                                } else if ("货到付款".equals(activity.orderDetails.getPayName())) {
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setText("取消订单");
                                } else if ("分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("取消订单");
                                    activity.thirdButton.setText("付首款");
                                }
                            }
                            break;

                        // State 1 only hides the button group and sets the status, identically for
                        // both orderType values.
                        case 1:
                            if (isNotBlank(orderType)) {
                                status = "订单处理中";
                                activity.orderGroupLayout.setVisibility(View.GONE);
                            } else {
                                status = "订单处理中";
                                activity.orderGroupLayout.setVisibility(View.GONE);
                            }
                            break;

                        case 2:
                            if (isNotBlank(orderType)) {
                                status = "待发货";
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);

                                // With "货到付款", all three buttons are shown.
                                if (activity.orderDetails.getPayName().equals("货到付款")) {
                                    activity.firstButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setVisibility(View.VISIBLE);

                                    activity.firstButton.setText("修改价格");
                                    activity.secondButton.setText("取消订单");
                                    activity.thirdButton.setText("发货");
                                } else if (!activity.orderDetails.getPayName().contains("365")
                                        && !"在线支付".equals(activity.orderDetails.getPayName())
                                        && !"分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    if ("账期支付".equals(activity.orderDetails.getPayName())) {
                                        activity.updateRefundState(activity.secondButton);
                                        activity.thirdButton.setVisibility(View.VISIBLE);
                                        activity.thirdButton.setText("发货");
                                    }
                                } else {
                                    activity.updateRefundState(activity.secondButton);
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setText("发货");
                                }
                            } else {
                                // Both the second and third buttons are made visible up front.
                                // Only the second one's label then depends on the pay name, and
                                // updateRefundState receives it only in the refund sub-branches.
                                status = "待发货";
                                activity.firstButton.setVisibility(View.GONE);
                                activity.secondButton.setVisibility(View.VISIBLE);
                                activity.thirdButton.setVisibility(View.VISIBLE);
                                if (activity.orderDetails.getPayName().contains("365")
                                        || "在线支付".equals(activity.orderDetails.getPayName())
                                        || "账期支付".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setText("申请退款");
                                    activity.updateRefundState(activity.secondButton);
                                } else if ("分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setText("申请退款");
                                    activity.updateRefundState(activity.secondButton);
                                } else {
                                    activity.secondButton.setText("取消订单");
                                }
                                activity.thirdButton.setText("提醒发货");
                            }
                            break;

                        case 3:
                            if (isNotBlank(orderType)) {
                                status = "已发货";
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                // In state 3, pay names outside both groups leave the second and
                                // third buttons in whatever visibility they had before. This
                                // branch sets only the first button.
                                if (activity.orderDetails.getPayName().contains("365")
                                        || activity.orderDetails.getPayName().equals("在线支付")
                                        || activity.orderDetails.getPayName().equals("账期支付")
                                        || "分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.updateRefundState(null);
                                    activity.secondButton.setText("查看物流");
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setText("延期收货");
                                } else if (activity.orderDetails.getPayName().equals("货到付款")) {
                                    activity.updateRefundState(null);
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("查看物流");
                                    activity.thirdButton.setText("确认收款");
                                }
                            } else {
                                // The third button is always visible in this branch. Its label is
                                // "确认收货" for the online-type pay names and "查看物流" for "货到付款". For
                                // other pay names it keeps its previous text.
                                status = "待收货";
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.VISIBLE);
                                if (activity.orderDetails.getPayName().contains("365")
                                        || activity.orderDetails.getPayName().equals("在线支付")
                                        || activity.orderDetails.getPayName().equals("账期支付")
                                        || "分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.updateRefundState(null);
                                    activity.firstButton.setText("查看物流");
                                    activity.firstButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("延期收货");
                                    activity.thirdButton.setText("确认收货");
                                    // Overrides the VISIBLE set two lines earlier. Any delay count
                                    // other than zero removes the second button. For example,
                                    // getDelayTimes() == 1 gives GONE, and 0 keeps it visible.
                                    if (activity.orderDetails.getDelayTimes() != 0) {
                                        activity.secondButton.setVisibility(View.GONE);
                                    } else {
                                        activity.secondButton.setVisibility(View.VISIBLE);
                                    }
                                } else if ("货到付款".equals(activity.orderDetails.getPayName())) {
                                    activity.updateRefundState(null);
                                    activity.thirdButton.setText("查看物流");
                                }
                            }
                            break;

                        // For a non-blank orderType, only the third button is shown.
                        case 4:
                            if (isNotBlank(orderType)) {
                                status = "交易完成";
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.VISIBLE);
                                activity.updateRefundState(null);
                                activity.thirdButton.setText("查看物流");
                            } else {
                                status = "交易完成";
                                activity.firstButton.setVisibility(View.VISIBLE);
                                activity.secondButton.setVisibility(View.VISIBLE);
                                activity.thirdButton.setVisibility(View.VISIBLE);
                                if ("货到付款".equals(activity.orderDetails.getPayName())) {
                                    activity.firstButton.setText("查看物流");
                                    // The review state is compared as a string. "2" gives "追加评价",
                                    // "3" sets "查看评价" but then removes the button with GONE, and
                                    // any other value, including null, gives "评价". The same rule
                                    // repeats for the second pay-name group below.
                                    if ("2".equals(activity.orderDetails.getGoodsReviewsState())) {
                                        activity.secondButton.setText("追加评价");
                                    } else if ("3".equals(activity.orderDetails.getGoodsReviewsState())) {
                                        activity.secondButton.setText("查看评价");
                                        activity.secondButton.setVisibility(View.GONE);
                                    } else {
                                        activity.secondButton.setText("评价");
                                    }
                                    activity.thirdButton.setText("再次购买");
                                } else if (activity.orderDetails.getPayName().contains("365") ||
                                        "账期支付".equals(activity.orderDetails.getPayName()) ||
                                        "在线支付".equals(activity.orderDetails.getPayName()) ||
                                        "分阶段付款".equals(activity.orderDetails.getPayName())) {

                                    activity.firstButton.setText("查看物流");
                                    if ("2".equals(activity.orderDetails.getGoodsReviewsState())) {
                                        activity.secondButton.setText("追加评价");
                                    } else if ("3".equals(activity.orderDetails.getGoodsReviewsState())) {
                                        activity.secondButton.setText("查看评价");
                                        activity.secondButton.setVisibility(View.GONE);
                                    } else {
                                        activity.secondButton.setText("评价");
                                    }
                                    activity.thirdButton.setText("再次购买");
                                }
                            }
                            break;

                        // State 5 first hides everything, including the group. It then reopens the
                        // group and two buttons only for "货到付款" or "分阶段付款", with different labels
                        // on the third button.
                        case 5:
                            if (isNotBlank(orderType)) {
                                status = "取消中";
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                if ("货到付款".equals(activity.orderDetails.getPayName())) {
                                    activity.orderGroupLayout.setVisibility(View.VISIBLE);
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("确认取消");
                                    activity.thirdButton.setText("发货");
                                } else if ("分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.orderGroupLayout.setVisibility(View.VISIBLE);
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("确认取消");
                                    activity.thirdButton.setText("备货备料");
                                }
                            } else {
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                status = "取消中";
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                            }
                            break;

                        // Texts are assigned after the visibility check, so buttons that stay
                        // hidden for other pay names still carry these labels.
                        case 11:
                            if (isNotBlank(orderType)) {
                                status = "待备货备料";
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                if ("分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.orderGroupLayout.setVisibility(View.VISIBLE);
                                }
                                activity.secondButton.setText("取消订单");
                                activity.thirdButton.setText("备货备料");
                            } else {
                                // For a blank orderType, only the third button can appear, and
                                // only for "分阶段付款". It is labelled "取消订单" either way.
                                status = "待备货备料";
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                if ("分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                    activity.orderGroupLayout.setVisibility(View.VISIBLE);
                                }
                                activity.thirdButton.setText("取消订单");
                            }
                            break;
                        // State 12 with a non-blank orderType hides the group and all buttons.
                        // With a blank orderType and "分阶段付款", the second and third buttons show
                        // refund and final-payment actions. For other pay names the third button
                        // is labelled but stays invisible.
                        case 12:
                            if (isNotBlank(orderType)) {
                                status = "待付尾款";
                                activity.orderGroupLayout.setVisibility(View.GONE);
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                            } else {
                                status = "待付尾款";
                                activity.firstButton.setVisibility(View.INVISIBLE);
                                activity.secondButton.setVisibility(View.INVISIBLE);
                                activity.thirdButton.setVisibility(View.INVISIBLE);
                                if ("分阶段付款".equals(activity.orderDetails.getPayName())) {
                                    activity.secondButton.setVisibility(View.VISIBLE);
                                    activity.secondButton.setText("申请退款");
                                    activity.updateRefundState(activity.secondButton);
                                    activity.thirdButton.setVisibility(View.VISIBLE);
                                }
                                activity.thirdButton.setText("付尾款");
                            }
                            break;
                    }

                    // Written after the switch, so an unmatched state shows empty status text.
                    activity.statusView.setText(status);
                    // nullToEmpty on the activity guards each part. A missing name and phone still
                    // leave the single separating space.
                    activity.consigneeView.setText("" + activity.nullToEmpty(activity.orderDetails.getRecName())
                            + " " + activity.nullToEmpty(activity.orderDetails.getRecPhone()));

                    activity.addressView.setText((activity.orderDetails.getRecAddress() == null) ? "" : activity.orderDetails.getRecAddress());
                    activity.payView.setText((activity.orderDetails.getPayName() == null) ? "" : activity.orderDetails.getPayName());
                    activity.deliveryView.setText((activity.orderDetails.getDeliveryName() == null) ? "" : activity.orderDetails.getDeliveryName());

                    // The delivery name picks one of three displays. "上门自提" shows pickup name,
                    // address and time. "集成商配送" shows the provider name, its concatenated address
                    // and its phone. Anything else removes deliveryTypeView. Only that last branch
                    // changes its visibility; the first two leave it as it was.
                    if (("上门自提").equals(activity.orderDetails.getDeliveryName())) {
                        activity.deliveryTypeView.setText("" + activity.nullToEmpty(activity.orderDetails.getPickupName()) +
                                "\n" + activity.nullToEmpty(activity.orderDetails.getPickupAddress()) +
                                "\n自提时间：" + activity.nullToEmpty(activity.orderDetails.getExparriveDate()));
                        activity.pointTimeView.setVisibility(View.VISIBLE);

                        // Each pickup slot adds "typeDesc:start-end " with a trailing space. For
                        // example, two slots produce "A:8-12 B:14-18 ". A null or empty list adds
                        // nothing.
                        final StringBuffer buffer = new StringBuffer();
                        final List<MyOrderDetailsBean.PointDesc> list = activity.orderDetails.getPickUpTimeList();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                buffer.append(list.get(i).getTypeDesc() + ":" + list.get(i).getStartTime() + "-" + list.get(i).getEndTime() + " ");
                            }
                        }
                        // Appends to the text the view already holds rather than replacing it, so
                        // a second successful response would add the slots again.
                        activity.pointTimeView.setText(activity.pointTimeView.getText().toString() + buffer.toString());
                    } else if (("集成商配送").equals(activity.orderDetails.getDeliveryName())) {
                        activity.deliveryTypeView.setText(activity.nullToEmpty(activity.orderDetails.getCorpbasName()) +
                                "\n" + activity.nullToEmpty(activity.orderDetails.getIgtProvinceName()) + activity.nullToEmpty(activity.orderDetails.getIgtCityName()) + activity.nullToEmpty(activity.orderDetails.getIgtDistrictName()) + activity.nullToEmpty(activity.orderDetails.getIgtsevrangeAddress()) +
                                "\n" + activity.nullToEmpty(activity.orderDetails.getIgtsevrangePhone()));
                    } else {
                        activity.deliveryTypeView.setVisibility(View.GONE);
                    }
                    activity.expDateView.setText(activity.orderDetails.getExparriveDate());
                    // The invoice type is used as an index into activity.invoiceOptions only
                    // inside the range 0 to 3. Both comparisons are evaluated here, since & is
                    // used rather than &&.
                    boolean invoiceFlag = activity.orderDetails.getInvoiceType() >= 0 & activity.orderDetails.getInvoiceType() <= 3;
                    if (invoiceFlag) {
                        // An empty or null title means no invoice is shown, whatever the type. The
                        // type view is then removed.
                        if (TextUtils.isEmpty(activity.orderDetails.getInvoiceTitle())) {
                            activity.invoiceView.setText("无需发票");
                            activity.invoiceTypeView.setVisibility(View.GONE);
                        } else {
                            activity.invoiceView.setText(activity.nullToEmpty(activity.orderDetails.getInvoiceTitle()));
                            // Only type 2 with a non-empty taxpayer number appends that number to
                            // the option label. Any other in-range type shows the bare label.
                            if (activity.orderDetails.getInvoiceType() == 2 && !TextUtils.isEmpty(activity.orderDetails.getTaxpayerNo())) {
                                activity.invoiceTypeView.setText(activity.invoiceOptions[activity.orderDetails.getInvoiceType()] + activity.nullToEmpty(activity.orderDetails.getTaxpayerNo()));
                            } else {
                                activity.invoiceTypeView.setText(activity.invoiceOptions[activity.orderDetails.getInvoiceType()]);
                            }
                        }
                    } else {
                        // For types outside 0 to 3, the type view is always removed. A non-empty
                        // title is shown with two trailing tabs.
                        activity.invoiceTypeView.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(activity.orderDetails.getInvoiceTitle())) {
                            activity.invoiceView.setText("无需发票");
                        } else {
                            activity.invoiceView.setText(activity.orderDetails.getInvoiceTitle() + "\t\t");
                        }
                    }
                    activity.shopNameView.setText((activity.orderDetails.getShopName() == null) ? "" : activity.orderDetails.getShopName());
                    activity.remarkView.setText((activity.orderDetails.getMsgtobuyer() == null) ? "" : activity.orderDetails.getMsgtobuyer());

                    // Numbers are turned into strings and then formatted by formatTwoDecimals, so
                    // each displayed amount goes through the same formatter.
                    activity.postageView.setText(formatTwoDecimals("" + activity.orderDetails.getPostage()));
                    double gsAmount = activity.orderDetails.getGsAmount();
                    double postage = activity.orderDetails.getPostage();
                    activity.totalView.setText(formatTwoDecimals("" + activity.orderDetails.getAmountArTotal()));
                    // The discount is derived as total minus postage minus goods amount, with
                    // subtract2 applied twice. Taking subtract2 as a minus b, total "120" with
                    // postage 10 and goods amount 100 gives (120 - 10) - 100 = 10. The result is
                    // stored back into the details before it is displayed.
                    double discount = subtract2(subtract2(Double.parseDouble(activity.orderDetails.getAmountArTotal()), activity.orderDetails.getPostage()), activity.orderDetails.getGsAmount());
                    activity.orderDetails.setDiscount(discount);
                    activity.discountView.setText(formatTwoDecimals("" + discount));

                    // The goods list comes from the details. When it is null or empty, no adapter
                    // is created and goodsListView keeps whatever adapter it had.
                    activity.orderDetailList = activity.orderDetails.getbOrderList();
                    if (activity.orderDetailList != null && activity.orderDetailList.size() > 0) {
                        for (int i = 0; i < activity.orderDetailList.size(); i++) {
                            // Each line's sub amount is replaced with its "New" value before
                            // anything else reads it. The sync below therefore copies the replaced
                            // value.
                            activity.orderDetailList.get(i).setSubAmountAr(activity.orderDetailList.get(i).getSubAmountArNew());
                            if (activity.orderListItem != null) {
                                // The matching list-item line is found by subItemId, and only the
                                // first match is updated before breaking out. This runs once per
                                // detail line, so the cost grows with the product of the two list
                                // sizes. A null subItemId on a detail line throws
                                // NullPointerException.
                                for (int k = 0; k < activity.orderListItem.getBOrderList().size(); k++) {
                                    if (activity.orderDetailList.get(i).getSubItemId().equals(activity.orderListItem.getBOrderList().get(k).getSubItemId())) {
                                        activity.orderListItem.getBOrderList().get(k).setSubAmountAr(activity.orderDetailList.get(i).getSubAmountAr());
                                        break;
                                    }
                                }
                            }

                            activity.orderDetailList.get(i).getSubAmountAr();
                        }

                        // The adapter receives the same list object, the shared details, the order
                        // id and type, and the activity's userId. It is installed only after the
                        // sub amounts have been rewritten.
                        activity.orderAdapter = new OrderItemAdapter(activity, activity.orderDetailList, true, orderId, orderType, activity.orderDetails, activity.userId);
                        activity.goodsListView.setAdapter(activity.orderAdapter);
                    }


                    // The payable goods amount is total minus postage minus the discount computed
                    // above. With the same numbers, (120 - 10) - 10 = 100, which matches the goods
                    // amount.
                    double amount = subtract2(subtract2(Double.parseDouble(activity.orderDetails.getAmountArTotal()), activity.orderDetails.getPostage()), discount);
                    activity.amountView.setText(formatTwoDecimals("" + amount));

                }
            } else {
                // When the server reports failure, its message is shown as a short toast. If
                // "execMsg" is absent, getString throws and the catch below takes over.
                String errorMsg = jsonObject.getString("execMsg");
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Only the stack trace is printed; the user sees nothing beyond the dialog closing.
            e.printStackTrace();
        }
    }

    /**
     * On a transport error, the trace is printed and the dialog closed. No message is shown and no
     * view is changed.
     */
    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.cancel();
    }

    /**
     * Only closes the dialog, with the same call used in the two callbacks above.
     */
    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
