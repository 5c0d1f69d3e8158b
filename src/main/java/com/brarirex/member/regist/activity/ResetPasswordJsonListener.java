/*
 * Handles a password-reset reply parsed as a CodeEntity. Response code "0" closes
 * NewPasswordActivity with a success toast, and the server's description is toasted for every
 * code.
 */
package com.brarirex.member.regist.activity;

import android.widget.Toast;

import com.brarirex.bean.CodeEntity;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class ResetPasswordJsonListener implements RequestJsonListener {

	final NewPasswordActivity activity;

	ResetPasswordJsonListener(NewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(Object result) {
		CodeEntity entity = (CodeEntity) result;
		handleResult(entity);
	}

	@Override
	public void requestError(VolleyError error) {

	}

	public void handleResult(CodeEntity entity) {
		if (entity.getRspCode().equals("0")) {
			activity.finish();
			// Uses the application context, not the activity that was just told to finish.
			CommonUtils.showToast(activity.getApplicationContext(), "修改密码成功！");
		}
		// Shown in every case, so a success produces two toasts.
		Toast.makeText(activity, entity.getRspDesc(), Toast.LENGTH_SHORT).show();
	}
}
