/*
 * Handles the server reply to the re-purchase request sent for a completed order. It closes the
 * activity's progress dialog, and when execSuccess is true it shows a success toast, stores
 * PurchaseFragment under goFragment in the activity's prefs and opens MainFragmentActivity;
 * otherwise it shows a failure toast.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brarirex.me.MainFragmentActivity;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class AddToCartRequestListener implements RequestListener {
    /**
     * Click listener that sent the request; every member here reaches the activity through
     * parent.owner.activity.
     */
    final OrderButtonClickListener parent;

    AddToCartRequestListener(OrderButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void requestSuccess(String result) {
        // Cancelled before parsing, so the dialog closes even when the reply is not valid JSON;
        // that case only prints the stack trace, with no toast.
        parent.owner.activity.progressDialog.cancel();
        JSONObject json;
        try {
            json = new JSONObject(result);
            if (json.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(parent.owner.activity, "加入购物车成功");
                parent.owner.activity.prefs.put("goFragment", "PurchaseFragment");
                Intent intent = new Intent(parent.owner.activity, MainFragmentActivity.class);
                parent.owner.activity.startActivity(intent);
            } else {
                Toast.makeText(parent.owner.activity, "加入进货单失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        parent.owner.activity.progressDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        parent.owner.activity.progressDialog.cancel();
    }

}
