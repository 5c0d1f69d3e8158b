/*
 * Handles the reply that fills the fragment's order-count badges. The reply is parsed as JSON, and
 * when "execSuccess" is true its "retDatas" text is read by Gson into a MeInfoBean. The fragment's
 * roleMode picks which five bean counts feed the five badge and count views. Each count shows as
 * itself, or as "99+" above 99, with its badge hidden at zero. An empty "retDatas" zeroes every
 * badge and, for a buyer-mode user in role 1, switches the fragment back to role 0. The progress
 * dialog is closed on every callback.
 */
package com.brarirex.member.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.brarirex.R;
import com.brarirex.bean.MeInfoBean;
import com.brarirex.im.sns.log.AppLog;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fragment so the callbacks can write its badge views, dialog and role fields directly;
 * besides the parsed reply it keeps no other state.
 */
class MeInfoListener implements RequestListener {

  /**
   * Kept as a field so the second try block can read it; if parsing fails the method returns before
   * it is read.
   */
  private JSONObject json;

  final MeFragment fragment;

  MeInfoListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void requestSuccess(String result) {
    AppLog.logInfo(this.getClass(), "getMeINfomation:" + result);
    // The dialog is closed before parsing, so it goes away even when the reply is not valid JSON
    // and the method returns early.
    fragment.progressDialog.cancel();
    try {
      json = new JSONObject(result);
    } catch (JSONException e) {
      e.printStackTrace();
      return;
    }
    try {
      // getString and getBoolean throw JSONException when the key is missing; the outer catch then
      // skips every badge update, and the views keep their old values.
      String orderArr = json.getString("retDatas");
      boolean execSuccess = json.getBoolean("execSuccess");
      // When execSuccess is false, nothing on screen changes.
      if (execSuccess) {
        // An empty retDatas is not parsed; it goes to the reset branch below instead.
        if (!TextUtils.isEmpty(orderArr)) {
          com.google.gson.Gson parser = new com.google.gson.Gson();
          MeInfoBean meBean = null;
          try {
            // A Gson syntax error leaves meBean null, so the block below is skipped and the badges
            // keep their previous values.
            meBean = parser.fromJson(json.getString("retDatas"), MeInfoBean.class);
          } catch (JsonSyntaxException e1) {

            e1.printStackTrace();
          } catch (JSONException e) {
            e.printStackTrace();
          }
          if (meBean != null) {
            // 购买模式下
            if (fragment.roleMode == 0) {
              // Each count follows one rule. Above 99 it shows "99+" with a visible badge. At 0
              // the badge is hidden but the text "0" is still set. Anything else, say 5, shows the
              // badge with "5", and a negative count also falls in this last case.
              if (meBean.getUnpaidNum() > 99) {
                fragment.unpaidBadge.setVisibility(View.VISIBLE);
                fragment.unpaidCount.setText("99+");

              } else {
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
              // The estimate count pairs estimateBadge with unestimateCount; both role branches
              // write to this same pair.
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
            } else {
              // For any roleMode other than 0, the waitPayment, waitShipment, waitReceiving and
              // normal counts fill the same first four views that the role-0 branch uses.
              if (meBean.getWaitPayment() > 99) {
                fragment.unpaidBadge.setVisibility(View.VISIBLE);
                fragment.unpaidCount.setText("99+");

              } else {
                if (meBean.getWaitPayment() == 0) {
                  fragment.unpaidBadge.setVisibility(View.INVISIBLE);
                } else {
                  fragment.unpaidBadge.setVisibility(View.VISIBLE);
                }
                fragment.unpaidCount.setText(meBean.getWaitPayment() + "");
              }
              if (meBean.getWaitShipment() > 99) {
                fragment.undeliverBadge.setVisibility(View.VISIBLE);
                fragment.undeliverCount.setText("99+");
              } else {
                if (meBean.getWaitShipment() == 0) {
                  fragment.undeliverBadge.setVisibility(View.INVISIBLE);
                } else {
                  fragment.undeliverBadge.setVisibility(View.VISIBLE);
                }
                fragment.undeliverCount.setText(meBean.getWaitShipment() + "");
              }
              if (meBean.getWaitReceiving() > 99) {
                fragment.unreceiveBadge.setVisibility(View.VISIBLE);
                fragment.unreceiveCount.setText("99+");
              } else {
                if (meBean.getWaitReceiving() == 0) {
                  fragment.unreceiveBadge.setVisibility(View.INVISIBLE);
                } else {
                  fragment.unreceiveBadge.setVisibility(View.VISIBLE);
                }
                fragment.unreceiveCount.setText(meBean.getWaitReceiving() + "");
              }
              if (meBean.getNormal() > 99) {
                fragment.estimateBadge.setVisibility(View.VISIBLE);
                fragment.unestimateCount.setText("99+");
              } else {

                if (meBean.getNormal() == 0) {
                  fragment.estimateBadge.setVisibility(View.INVISIBLE);
                } else {
                  fragment.estimateBadge.setVisibility(View.VISIBLE);
                }
                fragment.unestimateCount.setText(meBean.getNormal() + "");
              }
              // Refunds use getRefundNum in both role branches, so this last view shows the same
              // number whichever role is active.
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
          }
        } else {
          // With an empty retDatas every badge is hidden and every count reads "0", whatever the
          // role.
          fragment.unpaidBadge.setVisibility(View.INVISIBLE);
          fragment.unpaidCount.setText("0");
          fragment.undeliverBadge.setVisibility(View.INVISIBLE);
          fragment.undeliverCount.setText("0");
          fragment.unreceiveBadge.setVisibility(View.INVISIBLE);
          fragment.unreceiveCount.setText("0");
          fragment.estimateBadge.setVisibility(View.INVISIBLE);
          fragment.unestimateCount.setText("0");
          fragment.refundBadge.setVisibility(View.INVISIBLE);
          fragment.refundCount.setText("0");

          // Only a buyer-mode user currently in role 1 is moved back to role 0 here. The title,
          // adapter mode, header background and two labels are set as in the role-1 case of
          // SellerBuyerSwitchListener, but no count reload follows.
          if (fragment.buyerMode && fragment.roleMode == 1) {
            fragment.titleText.setText(R.string.buyers);
            fragment.roleMode = 0;
            fragment.gridAdapter.setMode(fragment.loggedIn, fragment.roleMode);

            fragment.headerLayout.setBackground(
                fragment.getResources().getDrawable(R.drawable.me_head_bg_buy2));
            fragment.receiveGoodsText.setText("待收货");
            fragment.finishText.setText("待评价");
          }

        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * On a network error the stack trace is logged and the dialog closed; the badges keep their
   * current values.
   */
  @Override
  public void requestError(VolleyError error) {
    error.printStackTrace();
    fragment.progressDialog.cancel();
  }

  /**
   * Cancelling here too means the dialog closes on whichever of the three callbacks is invoked.
   */
  @Override
  public void dismissProgress() {
    fragment.progressDialog.cancel();

  }

}
