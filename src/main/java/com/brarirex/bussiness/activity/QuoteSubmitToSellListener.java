/*
 * Handles the reply to a quote submission from CommitQuoteActivity without touching any wait
 * dialog. On execSuccess true it shows a short toast, routes by fromFlag and finishes. A false
 * result shows a fixed toast, while a network error is only logged and a malformed reply only
 * printed.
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

class QuoteSubmitToSellListener implements RequestListener {
    final CommitQuoteActivity activity;

    QuoteSubmitToSellListener(CommitQuoteActivity activity) {
		this.activity = activity;
	}

	public void requestSuccess(String s)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("execSuccess");
            if(success)
            {
                Toast.makeText(activity, "\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                // 0 opens SeekPriceListSellActivity and 1 opens BussinessListOfNearActivity; any
                // other fromFlag keeps the user on this screen with only the toast.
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
            // A non-JSON reply or a missing execSuccess key gives the user no feedback at all.
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error){
        Log.i("a", "error");
    }

    public void dismissProgress() {
    }
}
