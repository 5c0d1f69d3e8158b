/*
 * Handles the order-count reply and writes five counts into the fragment's badge views. The reply
 * is parsed as JSON, and its "result" object is handed to Gson as a MeInfoBean only when "rspCode"
 * is the string "0". The unpaid, undeliver, unreceive, unestimate and refund counts are used
 * whatever the fragment's roleMode. Each is shown as itself, or as "99+" above 99, with its badge
 * hidden at zero. Errors are only logged, and this listener never touches the progress dialog.
 */
package com.brarirex.member.fragment;

import android.util.Log;
import android.view.View;

import com.brarirex.bean.MeInfoBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCountListener implements RequestListener {

  final MeFragment fragment;

  OrderCountListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void requestSuccess(String result) {
    Log.i("MeFragment", result);
    try {
      // 将结果转化成json格式
      JSONObject json = new JSONObject(result);
      String resCode = json.getString("rspCode");
      // Any other code, for example "1", or a missing key that raises JSONException, leaves every
      // badge as it was.
      if (resCode.equals("0")) {
        JSONObject array = json.getJSONObject("result");
        com.google.gson.Gson parser = new com.google.gson.Gson();
        // The result object is turned back into text so that Gson can map its fields onto the
        // bean.
        MeInfoBean meBean = parser.fromJson(array.toString(), MeInfoBean.class);
        // 更新购买
        if (meBean.getUnpaidNum() > 99) {
          fragment.unpaidBadge.setVisibility(View.VISIBLE);
          fragment.unpaidCount.setText("99+");

        } else {
          // A count of 0 hides the badge yet still writes "0". A count of 150 shows "99+", and 7
          // shows "7" with the badge visible.
          if (meBean.getUnpaidNum() == 0) {
            fragment.unpaidBadge.setVisibility(View.INVISIBLE);
          } else {
            fragment.unpaidBadge.setVisibility(View.VISIBLE);
          }
          fragment.unpaidCount.setText(meBean.getUnpaidNum() + "");
        }
        if (meBean.getUndeliverNum() > 99) {
          fragment.undeliverBadge.setVisibility(View.VISIBLE);
          fragment.undeliverCount.setText("99+");
        } else {
          if (meBean.getUndeliverNum() == 0) {
            fragment.undeliverBadge.setVisibility(View.INVISIBLE);
          } else {
            fragment.undeliverBadge.setVisibility(View.VISIBLE);
          }
          fragment.undeliverCount.setText(meBean.getUndeliverNum() + "");
        }
        if (meBean.getUnreceiveNum() > 99) {
          fragment.unreceiveBadge.setVisibility(View.VISIBLE);
          fragment.unreceiveCount.setText("99+");
        } else {
          if (meBean.getUnreceiveNum() == 0) {
            fragment.unreceiveBadge.setVisibility(View.INVISIBLE);
          } else {
            fragment.unreceiveBadge.setVisibility(View.VISIBLE);
          }
          fragment.unreceiveCount.setText(meBean.getUnreceiveNum() + "");
        }
        // The estimate count writes to estimateBadge and unestimateCount, the same pair
        // MeInfoListener uses.
        if (meBean.getUnestimateNum() > 99) {
          fragment.estimateBadge.setVisibility(View.VISIBLE);
          fragment.unestimateCount.setText("99+");
        } else {
          if (meBean.getUnestimateNum() == 0) {
            fragment.estimateBadge.setVisibility(View.INVISIBLE);
          } else {
            fragment.estimateBadge.setVisibility(View.VISIBLE);
          }
          fragment.unestimateCount.setText(meBean.getUnestimateNum() + "");
        }
        if (meBean.getRefundNum() > 99) {
          fragment.refundBadge.setVisibility(View.VISIBLE);
          fragment.refundCount.setText("99+");
        } else {
          if (meBean.getRefundNum() == 0) {
            fragment.refundBadge.setVisibility(View.INVISIBLE);
          } else {
            fragment.refundBadge.setVisibility(View.VISIBLE);
          }
          fragment.refundCount.setText(meBean.getRefundNum() + "");
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Network failures only print the trace; the counts stay as last shown.
   */
  @Override
  public void requestError(VolleyError error) {
    error.printStackTrace();
  }

  /**
   * Does nothing, so this listener does not close the fragment's progress dialog.
   */
  @Override
  public void dismissProgress() {

  }
}
