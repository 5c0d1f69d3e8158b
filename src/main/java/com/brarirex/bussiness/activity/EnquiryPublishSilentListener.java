/*
 * Handles a publish reply for EnquiryPublishActivity in the same way as
 * EnquiryPublishRequestListener, but shows no message when the server refuses. Success toasts,
 * opens SeekPriceListBuyActivity and finishes the activity. Refusal, a parse failure or a network
 * error only hide loadingView.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class EnquiryPublishSilentListener implements RequestListener {
    final EnquiryPublishActivity activity;

    EnquiryPublishSilentListener(EnquiryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Only a true execSuccess leaves this screen. Every other outcome keeps the user on
            // the form with the loading view hidden.
            if (jsonObject.getBoolean("execSuccess")) {
                Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, SeekPriceListBuyActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.loadingView.setVisibility(View.GONE);
                // If execMsg is absent, getString throws JSONException. The catch hides
                // loadingView again, which does no harm.
                jsonObject.getString("execMsg");
            }
        } catch (JSONException e) {
            activity.loadingView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError volleyError) {
        activity.loadingView.setVisibility(View.GONE);
        volleyError.getMessage();
    }

    @Override
    public void dismissProgress() {
    }
}
