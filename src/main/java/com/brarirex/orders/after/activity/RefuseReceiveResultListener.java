/*
 * Handles a RefuseReceiveGoodsActivity request reply: waitDialog is hidden in every callback,
 * success shows a fixed toast, and failure shows the server's execMsg.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RefuseReceiveResultListener implements RequestListener {

	final RefuseReceiveGoodsActivity activity;

	RefuseReceiveResultListener(RefuseReceiveGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		activity.waitDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			// Unlike RefuseReceiveSubmitListener, success here leaves the screen open; nothing is
			// closed or reloaded.
			if (jO.getBoolean("execSuccess")) {
				Toast.makeText(activity, "拒绝接受退货成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				String execMsg = jO.getString("execMsg");
				Toast.makeText(activity, execMsg, Toast.LENGTH_SHORT)
						.show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		activity.waitDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}

}
