/*
 * Handles the reply to a refund application sent from ApplyRefundActivity, and every callback
 * hides the activity's progressDialog. When execSuccess is true, the id in retDatas is passed to
 * RefundMoneyDetailActivity under "refundId" and the applying screen closes. Otherwise the
 * server's execMsg is shown as a toast.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.widget.Toast;

import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

class ApplyRefundRequestListener implements RequestListener{
	
	final ApplyRefundActivity activity;
	
	ApplyRefundRequestListener(ApplyRefundActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void requestSuccess(String response) {
		activity.progressDialog.cancel();
		JSONObject object;
		try {
			object = new JSONObject(response);
			boolean isSuccess = object.getBoolean("execSuccess");
			if (isSuccess) {
				String refundFormId = object.getString("retDatas");
				Intent refundIntent = new Intent(activity, RefundMoneyDetailActivity.class);
				refundIntent.putExtra("refundId", refundFormId);
				activity.startActivity(refundIntent);
				// Calling finish() after startActivity takes the form off the back stack, so Back
				// from the detail screen does not return to it.
				activity.finish();
			} else {
				Toast.makeText(activity, object.getString("execMsg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			activity.progressDialog.cancel();
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.progressDialog.cancel();
		error.printStackTrace();
	}
	
	@Override
	public void dismissProgress(){
		activity.progressDialog.cancel();
	}
}
