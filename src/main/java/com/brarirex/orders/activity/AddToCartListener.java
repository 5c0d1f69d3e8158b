/*
 * Handles the reply to an add-to-cart request from MyOrderDetailsActivity. The progress dialog is
 * cancelled on success, error and dismiss. On a true execSuccess the listener stores a preference
 * naming the fragment to show, starts MainFragmentActivity and finishes the details screen.
 */
package com.brarirex.orders.activity;

import android.content.Intent;

import com.brarirex.me.MainFragmentActivity;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class AddToCartListener implements RequestListener {
    final MyOrderDetailsActivity activity;

    AddToCartListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(activity, "加入购物车成功");
                // Written before startActivity, so the preference is already saved when
                // MainFragmentActivity is launched.
                activity.savePref("goFragment", "PurchaseFragment");
                Intent intent = new Intent(activity, MainFragmentActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                CommonUtils.showSingleToast(activity, "加入进货单失败，请稍后重试！");
            }
        } catch (JSONException e) {
            // A malformed reply or a missing execSuccess key ends up here. The dialog is already
            // closed and no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        activity.progressDialog.cancel();
    }
}
