/*
 * Loads the refund detail for SellerRefundDetailActivity. The wait dialog closes first. On
 * success, the scroll view is shown, retDatas is parsed into refundDetail and rendered with
 * showRefundDetail; on failure, execMsg is toasted. The contact, message-board, shipping and
 * refuse listeners later read the refundDetail set here.
 */
package com.brarirex.orders.after.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class SellerRefundDetailListener implements RequestListener {
    
    final SellerRefundDetailActivity activity;

    SellerRefundDetailListener(SellerRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        activity.waitDialog.cancel();
        try {
            JSONObject jObject = new JSONObject(response);
            boolean execSuccess = jObject.getBoolean("execSuccess");
            if (execSuccess) {
                // Shown before parsing, so the scroll view becomes visible even if reading
                // retDatas throws.
                activity.scrollView.setVisibility(View.VISIBLE);
                Type sellerRefundDetailType = new SellerRefundDetailTypeToken(this).getType();
                Gson gsonParser = new Gson();
                // retDatas is read as text and parsed with the type from
                // SellerRefundDetailTypeToken, replacing any earlier refundDetail.
                activity.refundDetail = gsonParser.fromJson(jObject.getString("retDatas"), sellerRefundDetailType);
                activity.showRefundDetail(activity.refundDetail);
            } else {
                String msg = jObject.getString("execMsg");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        activity.waitDialog.cancel();
        String errorMsg = e.getMessage();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {
        activity.waitDialog.cancel();
    }

}
