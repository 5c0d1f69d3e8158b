/*
 * Reacts to the reply for an offer submitted from CommitOfferActivity. If execSuccess is true, it
 * toasts and replaces the form with a list screen chosen by sourceFlag. If it is false, it toasts
 * a retry message. Network errors are only logged, and dismissProgress does nothing.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarirex.nearby.bussiness.activity.BussinessListOfNearActivity;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class CommitOfferRequestListener implements RequestListener {
    final CommitOfferActivity activity;

    CommitOfferRequestListener(CommitOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                Toast.makeText(activity, "成功！", Toast.LENGTH_SHORT).show();
                Intent intent;
                // sourceFlag 0 leads to SeekSourceListActivity and 1 to
                // BussinessListOfNearActivity. Any other value matches no case, so the form stays
                // open after the success toast.
                switch (activity.sourceFlag) {
                    case 0:
                        intent = new Intent(activity, SeekSourceListActivity.class);
                        activity.startActivity(intent);
                        // finish runs after startActivity, so the submitted form is removed and
                        // Back from the list does not return to it.
                        activity.finish();
                        break;
                    case 1:
                        intent = new Intent(activity, BussinessListOfNearActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                }

            } else {
                Toast.makeText(activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError volleyError) {
        Log.i("a", "error");
    }

    @Override
    public void dismissProgress() {
    }
}
