/*
 * Handles the reply to submitting a quote from CommitQuoteActivity. Each callback first cancels
 * the activity's waitDialog. On execSuccess true, a toast is shown and fromFlag chooses the next
 * screen before the quote screen finishes. A false result shows a fixed toast, and a network error
 * is only logged.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarirex.nearby.bussiness.activity.BussinessListOfNearActivity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class QuoteSubmitListener implements RequestListener {

	final CommitQuoteActivity activity;

    QuoteSubmitListener(CommitQuoteActivity activity) {
		this.activity = activity;
	}

	public void requestSuccess(String s) {
		// Cancelling before parsing closes the dialog even when the reply is malformed and the
		// catch below is reached.
		activity.waitDialog.cancel();
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("execSuccess");
            if(success)
            {
                Toast.makeText(activity, "\u53d1\u5e03\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                // fromFlag 0 opens SeekPriceListSellActivity and 1 opens
                // BussinessListOfNearActivity; any other value shows the toast but leaves the
                // screen open.
                switch (activity.fromFlag) {
                    case 0:
                        Intent intent = new Intent(activity, SeekPriceListSellActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case 1:
                        Intent intent2 = new Intent(activity, BussinessListOfNearActivity.class);
                        activity.startActivity(intent2);
                        activity.finish();
                        break;
                }
            } else
            {
                Toast.makeText(activity, "\u8bf7\u6c42\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
        Log.i("a", "error");
    }

    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
