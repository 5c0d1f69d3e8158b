/*
 * Parses the detail reply for the offer shown in OfferInfoActivity. On success, Gson turns
 * retDatas into an ImageSourceDeatailBean, which is stored in detailBean and passed to showDetail.
 * Otherwise the server's execMsg is toasted. OfferImageItemClickListener reads the same
 * detailBean, so image taps depend on this reply having arrived.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.ImageSourceDeatailBean;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class ImageSourceDetailRequestListener implements RequestListener {
    final OfferInfoActivity activity;

    ImageSourceDetailRequestListener(OfferInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                // A new TypeToken subclass instance supplies the bean's Type for Gson.
                Type type = new ImageSourceDetailTypeToken(this).getType();
                com.google.gson.Gson gsonParser = new com.google.gson.Gson();
                // detailBean is assigned before showDetail, so the activity field already holds
                // the new bean while the view is filled.
                activity.detailBean = (ImageSourceDeatailBean) gsonParser.fromJson(jsonObject.getString("retDatas"), type);
                activity.showDetail(activity.detailBean);
            } else {
                String msg = jsonObject.getString("execMsg");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError volleyError) {
        // Network failures show the Volley error message in a short toast.
        String msg = volleyError.getMessage();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {
    }
}
