/*
 * Handles the reply to a registration SMS-code request, and each callback first cancels the
 * activity's progress dialog. On success it disables the send button and starts a 120-second
 * countdown. The countdown ticks once a second through RegisterCountdownTask on the activity's
 * shared timer.
 */
package com.brarirex.member.regist.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSmsListener implements RequestListener {
	
	final RegisterActivity activity;
	
	RegisterSmsListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String resposeJson) {
		activity.progressDialog.cancel();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resposeJson);
			String flag = jsonObject.getString("execSuccess");
			if ("true".equals(flag)) {
				activity.sendCodeButton.setEnabled(false);
				// The new task replaces the activity's countdownTask reference, which
				// RegisterCountdownRunnable cancels once the count reaches zero.
				activity.countdownTask = new RegisterCountdownTask(this);
				activity.countdownSeconds = 120;
				// A delay of 0 makes the first tick show 120 at once.
				activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
			} else {
				Toast.makeText(
						activity,
						jsonObject.getString("execMsg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismissProgress() {
		activity.progressDialog.cancel();
	}

	@Override
	public void requestError(VolleyError error) {
		activity.progressDialog.cancel();
		error.printStackTrace();
	}
}
