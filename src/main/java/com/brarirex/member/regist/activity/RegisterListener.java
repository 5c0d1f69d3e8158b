/*
 * Handles the registration reply. On success it reports channel statistics when the app's
 * Channel_ID meta-data holds a real value. It then passes a user holding the typed phone number
 * and member type to SettingPasswordActivity and closes the registration screen. On failure it
 * toasts the server message.
 */
package com.brarirex.member.regist.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.brarirex.bean.UserEntity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterListener implements RequestListener {

	final RegisterActivity activity;

	RegisterListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String resposeJson) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resposeJson);
			// execSuccess is read as a string and compared with "true"; a JSON boolean true also
			// converts to "true".
			String flag = jsonObject.getString("execSuccess");
			if ("true".equals(flag)) {
				try {
					ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
					String value = info.metaData.getString("Channel_ID");
					// The report is skipped when the meta-data still holds the literal text
					// ${CHANNEL_VALUE}.
					if (!value.equals("${CHANNEL_VALUE}")){
						activity.reportChannelStat();
					}
				} catch (PackageManager.NameNotFoundException e) {
					// A failed package lookup is only logged; registration still continues to the
					// next screen.
					e.printStackTrace();
				}
				final UserEntity user = new UserEntity();
				user.setAccount(activity.phoneInput.getText().toString());
				user.setMemberType(activity.getVipType());
				Bundle bundle = new Bundle();
				bundle.putSerializable("User", user);
				activity.openActivityWithExtra(SettingPasswordActivity.class, "userBundle", bundle);
				activity.finish();
			} else {
				Toast.makeText(activity,
						"" + jsonObject.getString("execMsg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismissProgress() {
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}
}
