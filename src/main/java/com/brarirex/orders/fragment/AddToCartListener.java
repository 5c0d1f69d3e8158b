/*
 * Handles the server reply to an add-to-cart request made from the order status list. The progress
 * dialog is dismissed on every path. On success the "goFragment" preference is set to
 * "PurchaseFragment" and MainFragmentActivity is started; otherwise a toast reports the failure.
 */
package com.brarirex.orders.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.brarirex.me.MainFragmentActivity;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class AddToCartListener implements RequestListener {
    final OrderStatusFragment.OrderStatusAdapter adapter;
    AddToCartListener(OrderStatusFragment.OrderStatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void requestSuccess(String result) {
        // Cancelled before parsing, so the dialog closes even when the reply is not valid JSON.
        adapter.fragment.progressDialog.cancel();
        try {
            JSONObject oriObj = new JSONObject(result);
            // A reply without an execSuccess key throws JSONException, which is only printed, so
            // no toast is shown then.
            if (oriObj.getBoolean("execSuccess")) {
                CommonUtils.showSingleToast(adapter.fragment.getActivity(), "加入购物车成功");
                // Written before startActivity, so the preference already holds this value when
                // the new activity starts.
                adapter.fragment.preferences.put("goFragment", "PurchaseFragment");
                Intent intent = new Intent(adapter.fragment.getActivity(),
                        MainFragmentActivity.class);
                adapter.fragment.startActivity(intent);
            } else {
                Toast.makeText(adapter.fragment.getActivity(), "加入进货单失败，请稍后重试！",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        adapter.fragment.progressDialog.cancel();
    }

    @Override
    public void dismissProgress() {
        adapter.fragment.progressDialog.cancel();
    }
}
