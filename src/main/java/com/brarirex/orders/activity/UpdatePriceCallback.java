/*
 * Handles the reply to the order price update sent by UpdatePriceClickListener, reaching the
 * activity through that listener. When execSuccess is true, it shows a toast, sets RESULT_OK with
 * an empty Intent and finishes the editor. Otherwise it shows the server's execMsg and keeps the
 * screen open.
 */
package com.brarirex.orders.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePriceCallback implements RequestListener {
    final UpdatePriceClickListener owner;

    UpdatePriceCallback(UpdatePriceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void requestSuccess(String content) {
        owner.activity.waitDialog.cancel();
        try {
            JSONObject jeJsonObject = new JSONObject(content);
            boolean execSuccess = jeJsonObject.getBoolean("execSuccess");
            if (execSuccess) {
                Toast.makeText(owner.activity, "价格修改成功",
                        Toast.LENGTH_SHORT).show();
                Intent in = new Intent();
                // RESULT_OK is returned to the activity that started the editor for a result.
                owner.activity.setResult(Activity.RESULT_OK, in);
                owner.activity.finish();
            } else {
                Toast.makeText(owner.activity, jeJsonObject.getString("execMsg"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed is only logged, which leaves the editor open with no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError e) {
        owner.activity.waitDialog.cancel();
        e.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        owner.activity.waitDialog.cancel();
    }

}
