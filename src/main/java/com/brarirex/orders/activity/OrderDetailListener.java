/*
 * Loads a seller's order detail into SellSendDetailActivity. It parses the response into
 * orderDetail, keeps shopId and corpId, builds the item list adapter, fills the number, address,
 * amount, invoice and remark views, and arranges the delivery section for the order's delivery
 * method. statusText and actionText are passed unchanged to OrderItemAdapter. The method ends by
 * calling queryDeliveryModes. Network errors and progress dismissal cancel progressDialog.
 */
package com.brarirex.orders.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.orders.adapter.OrderItemAdapter;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailListener implements RequestListener {
    final SellSendDetailActivity activity;
    final String statusText;
    final String actionText;

    OrderDetailListener(SellSendDetailActivity activity, String statusText,
                               String actionText) {
        this.activity = activity;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    @Override
    public void requestSuccess(String json) {
        // The content layout is shown before parsing, so it appears even when execSuccess is false
        // or parsing throws.
        activity.contentLayout.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("execSuccess")) {
                com.google.gson.Gson parser = new com.google.gson.Gson();
                MyOrderDetailsBean datas = parser.fromJson(json,
                        MyOrderDetailsBean.class);
                if (datas != null) {
                    activity.orderDetail = datas.getRetDatas();
                    activity.shopId = activity.orderDetail.getShopId();
                    activity.corpId = activity.orderDetail.getCorpId();
                    OrderItemAdapter adapter = new OrderItemAdapter(activity,
                            activity.orderDetail.getbOrderList(), true,
                            statusText, actionText, activity.orderDetail,
                            activity.getLoginUserId());
                    activity.logisticsList.setAdapter(adapter);
                    activity.numView.setText(activity.orderDetail.getOrderNo());
                    activity.addressView.setText(activity.orderDetail.getRecAddress());
                    activity.sendContentView.setText(activity.orderDetail
                            .getDeliveryName());
                    // Each amount is turned into a string by concatenating it with "", formatted
                    // by CommonUtils.formatTwoDecimals, and prefixed with a yuan sign.
                    activity.postageView.setText("¥"
                            + CommonUtils.formatTwoDecimals(""
                            + activity.orderDetail.getPostage()));
                    activity.totalView.setText("¥"
                            + CommonUtils.formatTwoDecimals(""
                            + activity.orderDetail.getAmountArTotal()));
                    // The discount is whatever remains of the receivable total after postage and
                    // goods amount: with total "120.00", postage 10 and goods 100, it is 10.0.
                    double discount = (Double.parseDouble(activity.orderDetail
                            .getAmountArTotal())
                            - activity.orderDetail.getPostage() - activity.orderDetail
                            .getGsAmount());
                    activity.discountView.setText("¥"
                            + CommonUtils.formatTwoDecimals("" + discount));
                    // Subtracting postage and that discount from the total gives back the goods
                    // amount: 120 − 10 − 10 = 100, up to floating-point rounding.
                    double netAmount = Double.parseDouble(activity.orderDetail
                            .getAmountArTotal())
                            - activity.orderDetail.getPostage()
                            - discount;
                    activity.amountView.setText("¥"
                            + CommonUtils.formatTwoDecimals("" + netAmount));
                    activity.expDateView.setText(activity.orderDetail.getExparriveDate());
                    // Invoice types 0..3 have a label in invoiceTypes
                    if ((activity.orderDetail.getInvoiceType() >= 0)
                            & (activity.orderDetail.getInvoiceType() <= 3)) {
                        // Within the labelled range, an empty invoice title shows the no-invoice
                        // text and hides the type line.
                        if (TextUtils.isEmpty(activity.orderDetail.getInvoiceTitle())) {
                            activity.invoiceView.setText("无需发票");
                            activity.invoiceTypeView.setVisibility(View.GONE);
                        } else {
                            activity.invoiceView.setText(activity.orderDetail.getInvoiceTitle());

                            // Only type 2 with a taxpayer number appends that number to the type
                            // label; any other type in range shows the label alone.
                            if (activity.orderDetail.getInvoiceType() == 2
                                    && !TextUtils.isEmpty(activity.orderDetail.getTaxpayerNo()))
                                activity.invoiceTypeView.setText(activity.invoiceTypes[activity.orderDetail.getInvoiceType()] + activity.orderDetail
                                        .getTaxpayerNo());
                            else
                                activity.invoiceTypeView.setText(activity.invoiceTypes[activity.orderDetail.getInvoiceType()]);
                        }
                    } else {
                        // For a type outside the labelled range both invoice views are hidden.
                        // invoiceView still receives text: empty, or the title followed by two
                        // tabs.
                        activity.invoiceView.setVisibility(View.GONE);
                        activity.invoiceTypeView.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(activity.orderDetail.getInvoiceTitle()))
                            activity.invoiceView.setText("");
                        else
                            activity.invoiceView.setText(activity.orderDetail
                                    .getInvoiceTitle() + "\t\t");
                    }

                    activity.remarkView.setText(activity.orderDetail.getMsgtobuyer());
                    // The delivery section depends on the exact delivery name. Third-party
                    // logistics makes the shipping-company row clickable, with the activity as its
                    // listener, and shows the action buttons. Any name other than the three
                    // handled here leaves these views as they were.
                    if ("第三方物流".equals(activity.orderDetail.getDeliveryName())) {
                        activity.sendComLayout.setOnClickListener(activity);
                        activity.buttonLayout.setVisibility(View.VISIBLE);
                        activity.deliveryTypeView.setVisibility(View.GONE);
                    }
                    else if ("集成商配送".equals(activity.orderDetail.getDeliveryName())) {
                        // For integrator delivery, three lines are shown: the integrator name,
                        // then its province, city, district and address, then its phone. The order
                        // row is hidden and an arrow is shown.
                        activity.deliveryTypeView.setVisibility(View.VISIBLE);
                        activity.deliveryTypeView.setText(activity.orderDetail.getCorpbasName() + "\n"
                                + activity.orderDetail.getIgtProvinceName()
                                + activity.orderDetail.getIgtCityName()
                                + activity.orderDetail.getIgtDistrictName()
                                + activity.orderDetail.getIgtsevrangeAddress() + "\n"
                                + activity.orderDetail.getIgtsevrangePhone());
                        activity.sendComView.setText("集成商名称");
                        activity.orderLayout.setVisibility(View.GONE);
                        activity.rightArrow.setVisibility(View.VISIBLE);
                        // The one-line summary replaces a null name or null address with an empty
                        // string before joining them.
                        activity.sendComContentView
                                .setText((activity.orderDetail.getCorpbasName() == null?"":activity.orderDetail.getCorpbasName())
                                        + (activity.orderDetail.getIgtsevrangeAddress() == null?"":activity.orderDetail.getIgtsevrangeAddress()));
                    } else if ("上门自提".equals(activity.orderDetail.getDeliveryName())) {
                        // For self pickup, the detail view shows the pickup name, the address, and
                        // the expected arrival date as the pickup time; the row label becomes the
                        // pickup location.
                        activity.deliveryTypeView.setVisibility(View.VISIBLE);
                        activity.deliveryTypeView.setText(activity.orderDetail.getPickupName() + "\n"
                                + activity.orderDetail.getPickupAddress() + "\n自提时间："
                                + activity.orderDetail.getExparriveDate());
                        activity.sendComView.setText("自提地点");
                        activity.orderLayout.setVisibility(View.GONE);
                        activity.rightArrow.setVisibility(View.VISIBLE);
                        activity.sendComContentView
                                .setText((activity.orderDetail.getPickupName() == null?"":activity.orderDetail.getPickupName())
                                        + (activity.orderDetail.getPickupAddress() == null?"":activity.orderDetail.getPickupAddress()));

                    }
                    // Runs after every successful parse with non-null data, once orderDetail is
                    // assigned, whatever the delivery method.
                    activity.queryDeliveryModes();
                }
            } else {
                // execMsg is read with getString, so a failure response without that key ends in
                // the JSONException handler and shows no toast.
                Toast.makeText(activity, jsonObject.getString("execMsg"), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        e.printStackTrace();
        activity.progressDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
