/*
 * Handles the server's reply to a seller action on a return in SellerReturnGoodActivity. On
 * success it shows a toast, reloads the return detail through queryReturnDetail with the
 * activity's userId and returnId, and sets the shared ApplicationEx.enabled flag. On failure it
 * shows the server's execMsg instead. The screen stays open in both cases, and no dialog is
 * involved.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.brarirex.applicationmanager.ApplicationEx;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝接受退货回调
 */
class SellerReturnAcceptListener implements RequestListener {
    final SellerReturnGoodActivity activity;

    SellerReturnAcceptListener(SellerReturnGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {//接受服务器返回的是否成功
                Toast.makeText(activity,"拒绝接受退货成功", Toast.LENGTH_SHORT).show();
                activity.queryReturnDetail(activity.userId, activity.returnId);//重新刷新界面
                ApplicationEx.enabled = true;
            } else {
                String retDatas = jsonObject.getString("execMsg");
                Toast.makeText(activity,retDatas,Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {

    }
}
