/*
 * Handles the reply to publishing an enquiry from EnquiryPublishActivity. On success it toasts,
 * opens SeekPriceListBuyActivity and finishes the publisher. A false flag, a parse error or a
 * network error each hide loadingView so the form can be used again.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class EnquiryPublishRequestListener implements RequestListener {
    final EnquiryPublishActivity activity;

    EnquiryPublishRequestListener(EnquiryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, SeekPriceListBuyActivity.class);
                activity.startActivity(intent);
                // loadingView is left visible on success because the activity is closing anyway.
                activity.finish();
            } else {
                activity.loadingView.setVisibility(View.GONE);
                // On failure the server's execMsg text is shown as is. If execMsg is absent,
                // getString throws and the catch hides loadingView instead.
                String msg = jsonObject.getString("execMsg");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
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
