/*
 * Handles the reply to publishing an offer from CommitOfferActivity. When execSuccess is true it
 * shows a toast, opens SeekPriceListSellActivity and finishes the activity, with no branching on
 * any flag. A false result and a network error both show the same fixed toast.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class OfferPublishToSellListener implements RequestListener {
	final CommitOfferActivity activity;

    OfferPublishToSellListener(CommitOfferActivity activity) {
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
                Toast.makeText(activity, "\u53d1\u5e03\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent(activity, SeekPriceListSellActivity.class);
                    activity.startActivity(intent2);
                    activity.finish();
            } else
            {
                Toast.makeText(activity, "\u8bf7\u6c42\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException e)
        {
            // A reply that is not JSON or lacks execSuccess is only printed; the user sees no
            // toast and stays on the screen.
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error){
        Log.i("a", "error");
        Toast.makeText(activity, "\u8bf7\u6c42\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
    }

    public void dismissProgress() {
    }
}
