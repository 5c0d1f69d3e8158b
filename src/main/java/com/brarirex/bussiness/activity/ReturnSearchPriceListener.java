/*
 * Handles the ReturnSearchPriceBean response for SearchAndEnquiryActivity. On success, it stores
 * retDatas as activity.searchPriceBean, and when a status is present it sets the status label, the
 * order-state text and the bottom buttons. It then fills the company, times, offer count, title
 * and scope, and reads the day and hour countdown from the date field. A non-success result and
 * network errors change nothing on screen.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

import com.brarirex.bean.ReturnSearchPriceBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class ReturnSearchPriceListener implements RequestJsonListener {

    final SearchAndEnquiryActivity activity;

    ReturnSearchPriceListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object result) {
        // The cast requires the request to deliver a ReturnSearchPriceBean; another type throws
        // ClassCastException.
        handleSearchPrice((ReturnSearchPriceBean) result);
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    public void handleSearchPrice(ReturnSearchPriceBean bean) {

        if ("true".equals(bean.getExecSuccess())) {

            activity.searchPriceBean = bean.getRetDatas();
            activity.oddNumberText.setText(activity.searchPriceBean.getRequestId());

            // The status is parsed only when it is non-empty. Otherwise status, its label and the
            // buttons keep their earlier values. The label comes from statusLabelsCopy, not
            // statusLabels.
            if (activity.searchPriceBean.getStatus() != null
                    && activity.searchPriceBean.getStatus().length() > 0) {
                activity.status = Integer.parseInt(activity.searchPriceBean.getStatus());
                activity.stateText.setText(activity.statusLabelsCopy[activity.status]);

                if ("1".equals(activity.searchPriceBean.getTransactionStatus())) {
                    activity.comStateText.setText("已下单");
                } else {
                    activity.comStateText.setText("未下单");
                }

                // Every case sets bottomLayout visibility itself, so the result does not depend on
                // earlier state the way the detail listener's switch does.
                switch (activity.status) {
                    case 1:
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        activity.leftButton.setVisibility(View.VISIBLE);
                        activity.rightButton.setVisibility(View.VISIBLE);
                        activity.leftButton.setText("编辑");
                        activity.rightButton.setText("撤销寻源");
                        break;
                    case 2:
                        // Concatenating with "" turns a null offer number into "null", so only a
                        // literal 0 shows the buttons; null falls through to hiding them.
                        String offerNumber = "" + activity.searchPriceBean.getOfferNumber();
                        if ("0".equals(offerNumber)) {
                            activity.bottomLayout.setVisibility(View.VISIBLE);
                            activity.leftButton.setVisibility(View.VISIBLE);
                            activity.rightButton.setVisibility(View.VISIBLE);
                            activity.leftButton.setText("撤销寻源");
                            activity.rightButton.setText("编辑");
                        } else {
                            activity.bottomLayout.setVisibility(View.GONE);
                            activity.leftButton.setVisibility(View.GONE);
                            activity.rightButton.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        activity.bottomLayout.setVisibility(View.GONE);
                        activity.leftButton.setVisibility(View.GONE);
                        activity.rightButton.setVisibility(View.GONE);
                        break;
                    case 4:
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        activity.leftButton.setVisibility(View.GONE);
                        activity.rightButton.setVisibility(View.VISIBLE);
                        activity.rightButton.setText("编辑");
                        break;
                    case 5:
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        activity.leftButton.setVisibility(View.VISIBLE);
                        activity.rightButton.setVisibility(View.VISIBLE);
                        activity.leftButton.setText("编辑");
                        activity.rightButton.setText("删除");
                        break;
                    case 6:
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        activity.leftButton.setVisibility(View.VISIBLE);
                        activity.rightButton.setVisibility(View.VISIBLE);
                        activity.leftButton.setText("查看订单");
                        activity.rightButton.setText("再次寻源");
                        break;
                    case 7:
                        activity.bottomLayout.setVisibility(View.GONE);
                        break;
                    case 8:
                        activity.bottomLayout.setVisibility(View.GONE);
                        break;
                }
            }

            // These fields are filled whether or not a status was present.
            activity.companyNameText.setText(activity.searchPriceBean.getPricesName());
            activity.releaseTimeText.setText(activity.searchPriceBean.getDtcreate());
            activity.deadlineTimeText.setText(activity.searchPriceBean.getPriceEnd());
            activity.receiverQuoteContent.setText(activity.searchPriceBean.getOfferNumber() + "条");
            activity.sourceTitleText.setText(activity.searchPriceBean.getTitle());
            // picScope must be a numeric index within scopeLabels. Nothing in this method catches
            // a NumberFormatException or an out-of-range index.
            activity.scopeContent.setText(activity.scopeLabels[Integer.parseInt(activity.searchPriceBean.getPicScope())]);

            // getDate must be non-null here. A value such as "3-7" splits into 3 days and 7 hours.
            String date = activity.searchPriceBean.getDate();
            if (date.contains("-")) {
                String[] datestring = date.split("-");
                if (datestring[0].contains("-")) {
                    activity.dayText.setText("0\n天");
                } else {
                    activity.dayText.setText(datestring[0] + "\n天");
                }
                if (datestring[1].contains("-")) {
                    activity.hourText.setText("0\n时");
                } else {
                    activity.hourText.setText(datestring[1] + "\n时");
                }
            }
        }
    }
}
