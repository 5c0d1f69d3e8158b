/*
 * Turns the inquiry-detail response into the screen state of SearchAndEnquiryActivity. It checks
 * execSuccess, parses the whole response with Gson, and stores retDatas as
 * activity.detailedSource; it also sets orderStatus and the numeric status, which later code
 * reads. Text fields are filled directly, while the category name is looked up on a background
 * thread and returned through the activity's handler. The remaining days and hours are derived
 * from priceEnd and the current time, the picture list is reloaded, and the status selects which
 * bottom buttons show.
 */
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
            boolean success = "true".equals(json.getString("execSuccess"));

            if (success) {
                Gson parser = new Gson();

                // The response is parsed twice: once as a JSONObject to test the flag, and again
                // as a whole with Gson into the typed bean.
                DetailedSourceListBean listBean = parser.fromJson(response,
                        DetailedSourceListBean.class);

                DetailedSourceListBean.DetailedSourceBean detail = listBean.getRetDatas();

                // Kept on the activity because other code, such as ReqPictureItemClickListener,
                // reads picture URLs from detailedSource after this callback.
                activity.detailedSource = listBean.getRetDatas();

                activity.orderStatus = activity.detailedSource.getTransactionStatus();
                if ("1".equals(activity.orderStatus)) {
                    activity.comStateText.setText("已下单");
                } else {
                    activity.comStateText.setText("未下单");
                }

                activity.oddNumberText.setText(detail.getRequestId());
                // A non-numeric status throws NumberFormatException, which the JSONException
                // handler does not catch. The parsed value is also used as an index into
                // statusLabels.
                activity.status = Integer.parseInt(detail.getStatus());
                activity.stateText.setText(activity.statusLabels[activity.status]);
                activity.companyNameText.setText(detail.getCrpName());
                activity.releaseTimeText.setText(detail.getDtcreate());
                activity.deadlineTimeText.setText(detail.getPriceEnd());
                // The raw purchaseGc value is shown first and is replaced once the background
                // lookup posts its message.
                activity.categoryText.setText(detail.getPurchaseGc());

                final String purchaseGc = detail.getPurchaseGc();

                // The DAO lookup runs off the main thread. Its result comes back as a message with
                // what 1, which StatusTextHandler writes into categoryText.
                new Thread(new PurchaseGcLookupTask(this, purchaseGc)).start();

                StringBuffer dateStringBuffer = new StringBuffer();
                String endTime = detail.getPriceEnd();

                // A priceEnd shaped as year年month月day日 hour:minute is reduced to the digits year,
                // month, day, hour, minute, matching the yyyyMMddHHmm pattern used below. If a
                // marker is missing, the buffer stays partial or empty.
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
                    if (dateStrings[1].contains(":")) {
                        String[] timeStrings = dateStrings[1].split(":");
                        dateStringBuffer.append(timeStrings[0]);
                        dateStringBuffer.append(timeStrings[1]);
                    }
                }

                // leftTime and the current time use the same pattern, so the difference helper
                // compares like with like.
                String leftTime = dateStringBuffer.toString();

                // Any exception from formatting or from the difference calculation is printed, and
                // dayText and hourText keep their previous text.
                try {

                    long time = System.currentTimeMillis();

                    Date date = new Date(time);
                    SimpleDateFormat format = new SimpleDateFormat(
                            "yyyyMMddHHmm");
                    String current = format.format(date);

                    String timeDiff = AppUtils.getShortTimeDifference(current,
                            leftTime);

                    // The difference is read as days:hours, and a part containing "-" (the
                    // deadline has passed) shows as 0. For example, "2:5" shows 2 days and 5
                    // hours, while "-1:-3" shows 0 and 0.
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
                // With no offers, the quote row gets its click listener removed, so it cannot be
                // opened.
                if (detail.getOfferNumber() == null || "0".equals(detail.getOfferNumber())) {
                    activity.receiverQuoteContent.setText("未收到报价");
                    activity.receiverQuoteLayout.setOnClickListener(null);
                } else {
                    activity.receiverQuoteContent.setText(detail.getOfferNumber() + "条");
                }
                activity.sourceTitleText.setText(detail.getTitle());

                // When date is present and contains "-", it overrides the countdown computed
                // above. For example, "3-7" shows 3 days and 7 hours.
                String date = detail.getDate();
                if (date != null) {
                    if (date.contains("-")) {
                        String[] datestring = date.split("-");
                        activity.dayText.setText(datestring[0] + "\n天");
                        activity.hourText.setText(datestring[1] + "\n时");
                    }
                }

                // Clearing before refilling keeps repeated responses from duplicating pictures,
                // and the adapter is notified only after the list is rebuilt.
                activity.searchResourceList.clear();
                List<SearchResourceUpload> uploads = detail.getReqpicatt();
                // getReqpicatt is null when the inquiry has no pictures; the list then stays
                // empty.
                if (uploads != null) {
                    activity.searchResourceList.addAll(uploads);
                }
                activity.picSourceAdapter.notifyDataSetChanged();

                activity.addressOrProductContent.setText(detail.getProvinceCityName());

                // The empty-string default is written into the bean itself, which is the same
                // object held in activity.detailedSource.
                if (detail.getAddedInstructions() == null) {
                    detail.setAddedInstructions("");
                }
                activity.purchaseOrExplainContent.setText(detail.getAddedInstructions());

                // picScope must be a numeric string within the range of scopeLabels; otherwise an
                // unchecked exception leaves this method.
                activity.scopeContent.setText(activity.scopeLabels[Integer.parseInt(detail
                        .getPicScope())]);

                // Cases that only set text rely on whatever visibility the views already have. A
                // status outside 1 to 8 leaves the buttons unchanged.
                switch (activity.status) {
                    case 1:

                        activity.leftButton.setVisibility(View.VISIBLE);
                        activity.rightButton.setVisibility(View.VISIBLE);
                        activity.leftButton.setText("编辑");
                        activity.rightButton.setText("撤销寻源");
                        activity.businessStateTitle.setVisibility(View.GONE);
                        activity.comStateText.setVisibility(View.GONE);
                        break;
                    case 2:
                        // With no offers, the two actions swap sides compared with status 1. Once
                        // offers exist, the whole bottom bar is hidden.
                        if ("0".equals(detail.getOfferNumber()) || detail.getOfferNumber() == null) {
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
                    // Status 4 hides the left button and relabels the right one without changing
                    // its visibility.
                    case 4:
                        activity.leftButton.setVisibility(View.GONE);
                        activity.rightButton.setText("编辑");
                        break;
                    case 5:
                        activity.leftButton.setVisibility(View.VISIBLE);
                        activity.rightButton.setVisibility(View.VISIBLE);
                        activity.leftButton.setText("编辑");
                        activity.rightButton.setText("删除");
                        break;
                    // The labels are set even though the bottom layout that holds them is hidden
                    // here.
                    case 6:
                        activity.bottomLayout.setVisibility(View.GONE);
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
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {

        error.printStackTrace();

    }
}
