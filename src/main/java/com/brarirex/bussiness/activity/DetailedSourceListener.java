package com.brarirex.bussiness.activity;

import android.view.View;

import com.google.gson.Gson;
import com.brarirex.bean.DetailedSourceListBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the full inquiry detail, fills the screen, starts the purchase name lookup and works out
 * the time left.
 */
class DetailedSourceListener implements RequestListener {

    final SearchAndEnquiryActivity activity;

    DetailedSourceListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void requestSuccess(String response) {
        try {

            JSONObject json = new JSONObject(response);
            // Here the flag is read as a string and compared, so a boolean true in the JSON still
            // matches through getString.
            boolean success = "true".equals(json.getString("execSuccess"));

            if (success) {
                Gson parser = new Gson();

                DetailedSourceListBean listBean = parser.fromJson(response,
                        DetailedSourceListBean.class);

                DetailedSourceListBean.DetailedSourceBean detail = listBean.getRetDatas();

                activity.detailBean = listBean.getRetDatas();

                activity.transactionStatus = activity.detailBean.getTransactionStatus();
                if ("1".equals(activity.transactionStatus)) {
                    activity.transactionText.setText("已下单");
                } else {
                    activity.transactionText.setText("未下单");
                }

                activity.requestIdText.setText(detail.getRequestId());
                // Status must be numeric and a valid index into detailStatusNames.
                activity.orderStatus = Integer.parseInt(detail.getStatus());
                activity.statusText.setText(activity.detailStatusNames[activity.orderStatus]);
                activity.priceNameText.setText(detail.getCrpName());
                activity.createTimeText.setText(detail.getDtcreate());
                activity.priceEndText.setText(detail.getPriceEnd());
                // The raw purchase code shows first; the handler later replaces it with the name
                // found by the background lookup.
                activity.purchaseGcText.setText(detail.getPurchaseGc());

                final String purchaseGc = detail.getPurchaseGc();

                // The lookup runs off the main thread and sends its result back through the
                // activity's handler.
                new Thread(new PurchaseGcLookupTask(this, purchaseGc)).start();

                StringBuffer dateStringBuffer = new StringBuffer();
                String endTime = detail.getPriceEnd();

                // Example: "2024年05月06日 14:30" gives "202405061430", matching the yyyyMMddHHmm
                // format of the current time.
                if (endTime.contains("日 ")) {
                    String[] dateStrings = endTime.split("日 ");
                    if (dateStrings[0].contains("年")) {

                        String[] firstSplit = dateStrings[0].split("年");

                        if (firstSplit[1].contains("月")) {
                            String[] secondSplit = firstSplit[1].split("月");

                            String beginDate = firstSplit[0] + "-" + secondSplit[0] + "-"
                                    + secondSplit[1];
                            dateStringBuffer.append(firstSplit[0]);
                            dateStringBuffer.append(secondSplit[0]);
                            dateStringBuffer.append(secondSplit[1]);
                        }
                    }
                    // Without "日 " the buffer stays empty and the time difference gets an empty
                    // end time.
                    if (dateStrings[1].contains(":")) {
                        String[] timeStrings = dateStrings[1].split(":");
                        dateStringBuffer.append(timeStrings[0]);
                        dateStringBuffer.append(timeStrings[1]);
                    }
                }

                String leftTime = dateStringBuffer.toString();

                try {

                    long time = System.currentTimeMillis();

                    Date date = new Date(time);
                    SimpleDateFormat format = new SimpleDateFormat(
                            "yyyyMMddHHmm");
                    String current = format.format(date);

                    String timeDiff = AppUtils.getShortTimeDifference(current,
                            leftTime);

                    // Example: "2:5" shows 2 days and 5 hours; a negative part shows 0.
                    if (timeDiff.contains(":")) {
                        String[] secondSplit = timeDiff.split(":");

                        if (secondSplit[0].contains("-")) {
                            activity.dayText.setText("0\n天");
                        } else {
                            activity.dayText.setText(secondSplit[0] + "\n天");
                        }
                        if (secondSplit[1].contains("-")) {
                            activity.hourText.setText("0\n时");
                        } else {
                            activity.hourText.setText(secondSplit[1] + "\n时");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or "0" count shows no offers and removes the click on the offer row.
                if (detail.getOfferNumber() == null || "0".equals(detail.getOfferNumber())) {
                    activity.offerNumberText.setText("未收到报价");
                    activity.offerLayout.setOnClickListener(null);
                } else {
                    activity.offerNumberText.setText(detail.getOfferNumber() + "条");
                }
                activity.titleText.setText(detail.getTitle());

                // When date is present and has "-", it overrides the day and hour set from the end
                // time above.
                String date = detail.getDate();
                if (date != null) {
                    if (date.contains("-")) {
                        String[] datestring = date.split("-");
                        activity.dayText.setText(datestring[0] + "\n天");
                        activity.hourText.setText(datestring[1] + "\n时");
                    }
                }

                activity.pictureList.clear();
                List<SearchResourceUpload> uploads = detail.getReqpicatt();
                // getReqpicatt must not be null, or addAll throws after the list was already
                // cleared.
                activity.pictureList.addAll(uploads);
                activity.pictureAdapter.notifyDataSetChanged();

                activity.provinceCityText.setText(detail.getProvinceCityName());

                // A null instruction is set to "" on the bean itself.
                if (detail.getAddedInstructions() == null) {
                    detail.setAddedInstructions("");
                }
                activity.instructionsText.setText(detail.getAddedInstructions());

                activity.picScopeText.setText(activity.picScopeNames[Integer.parseInt(detail
                        .getPicScope())]);

                // Unlike the header listener, several cases here change only labels, so visibility
                // set by an earlier status stays.
                switch (activity.orderStatus) {
                    case 1:

                        activity.button1.setVisibility(View.VISIBLE);
                        activity.button2.setVisibility(View.VISIBLE);
                        activity.button1.setText("编辑");
                        activity.button2.setText("撤销寻源");
                        activity.extraLayout.setVisibility(View.GONE);
                        activity.transactionText.setVisibility(View.GONE);
                        break;
                    case 2:
                        if ("0".equals(detail.getOfferNumber()) || detail.getOfferNumber() == null) {
                            activity.button1.setText("撤销寻源");
                            activity.button2.setText("编辑");
                        } else {
                            activity.buttonBar.setVisibility(View.GONE);
                            activity.button1.setVisibility(View.GONE);
                            activity.button2.setVisibility(View.GONE);
                        }

                        break;
                    case 3:
                        activity.buttonBar.setVisibility(View.GONE);
                        activity.button1.setVisibility(View.GONE);
                        activity.button2.setVisibility(View.GONE);
                        break;
                    case 4:
                        activity.button1.setVisibility(View.GONE);
                        activity.button2.setText("编辑");
                        break;
                    case 5:
                        activity.button1.setVisibility(View.VISIBLE);
                        activity.button2.setVisibility(View.VISIBLE);
                        activity.button1.setText("编辑");
                        activity.button2.setText("删除");
                        break;
                    case 6:
                        // Status 6 hides the bar, yet still sets labels on the buttons inside it.
                        activity.buttonBar.setVisibility(View.GONE);
                        activity.button1.setText("查看订单");
                        activity.button2.setText("再次寻源");
                        break;
                    case 7:
                        activity.buttonBar.setVisibility(View.GONE);
                        break;
                    case 8:
                        activity.buttonBar.setVisibility(View.GONE);
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {

        error.printStackTrace();

    }
}
