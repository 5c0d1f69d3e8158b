/*
 * Handles a RefuseReceiveGoodsActivity submit reply. Success shows a short fixed toast and
 * finishes the screen, a false execSuccess shows execMsg and keeps it open, and every callback
 * hides waitDialog first.
 */
package com.brarirex.orders.after.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RefuseReceiveSubmitListener implements RequestListener {

	final RefuseReceiveGoodsActivity activity;

	RefuseReceiveSubmitListener(RefuseReceiveGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String json) {
		activity.waitDialog.cancel();
		try {
			JSONObject jO = new JSONObject(json);
			if (jO.getBoolean("execSuccess")) {
				Toast.makeText(activity, "成功", Toast.LENGTH_SHORT)
						.show();
				activity.finish();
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
		// A network error is shown to the user as the VolleyError's own message rather than as
		// fixed text, and it is not logged.
		String string = error.getMessage();
		Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void dismissProgress() {
		activity.waitDialog.cancel();
	}

}
