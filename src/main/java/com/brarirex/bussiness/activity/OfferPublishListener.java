/*
 * Handles the reply to publishing an offer from CommitOfferActivity. The raw JSON is logged first,
 * then execSuccess picks the path. On true, a toast is shown and the activity's sourceFlag chooses
 * the next screen before the offer screen finishes. On false, and on a network error, the same
 * fixed toast is shown.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarirex.im.sns.log.AppLog;
import com.brarirex.nearby.bussiness.activity.BussinessListOfNearActivity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class OfferPublishListener implements RequestListener {
	final CommitOfferActivity activity;

    OfferPublishListener(CommitOfferActivity activity) {
		this.activity = activity;
	}

	public void requestSuccess(String s) {
        AppLog.logError(getClass(), "Json:"+s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("execSuccess");
            if(success) {
                Toast.makeText(activity, "\u53d1\u5e03\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                // sourceFlag 0 opens SeekSourceListActivity and 1 opens
                // BussinessListOfNearActivity; any other value shows the toast but leaves the
                // activity open.
                switch (activity.sourceFlag) {
                    case 0:
                        Intent intent = new Intent(activity, SeekSourceListActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case 1:
                        Intent intent2 = new Intent(activity, BussinessListOfNearActivity.class);
                        activity.startActivity(intent2);
                        activity.finish();
                        break;
                }
            } else {
                Toast.makeText(activity, "\u8bf7\u6c42\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            }
        } catch(JSONException e) {
            // A reply that is not JSON or lacks execSuccess is only printed, with no toast and no
            // navigation.
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error) {
        Log.i("a", "error");
        Toast.makeText(activity, "\u8bf7\u6c42\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
    }

    public void dismissProgress() {
    }
}
