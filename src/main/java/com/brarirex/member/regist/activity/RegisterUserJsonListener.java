/*
 * Handles a user-registration reply. Response code "0" sends the user given at construction to
 * SettingPasswordActivity, and the server's description is toasted for every response code.
 */
package com.brarirex.member.regist.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brarirex.bean.CodeEntity;
import com.brarirex.bean.UserEntity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class RegisterUserJsonListener implements RequestJsonListener {

	final RegisterActivity activity;
	final UserEntity user;

	RegisterUserJsonListener(RegisterActivity activity, UserEntity user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void requestSuccess(Object result) {

		CodeEntity entity = (CodeEntity) result;
		handleResult(entity);

	}

	public void handleResult(CodeEntity entity) {

		if (entity.getRspCode().equals("0")) {
			Bundle userBundle = new Bundle();
			userBundle.putSerializable("User", user);
			
			activity.openActivityWithExtra(SettingPasswordActivity.class, "userBundle", userBundle);
		}
		// Runs on success too, after navigation has started; this listener never finishes the
		// activity.
		Toast.makeText(activity, entity.getRspDesc(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void requestError(VolleyError error) {
		// Errors are only logged, under the tag "TAG".
		Log.i("TAG", error.toString());
	}
}
