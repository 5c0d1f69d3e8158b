/*
 * Turns an account-verification reply into navigation. When the server's response code is "0", it
 * builds a user from the account and numeric account type given at construction, hands it to
 * NewPasswordActivity and closes the verify screen. Other codes and request errors leave the
 * screen as it is.
 */
package com.brarirex.member.regist.activity;

import android.os.Bundle;

import com.brarirex.bean.CodeEntity;
import com.brarirex.bean.UserEntity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

/**
 * 手机验证
 *
 */
class AccountVerifyJsonListener implements RequestJsonListener {

	final PhoneVerifyActivity activity;
	final String account;
	final String accountType;

	AccountVerifyJsonListener(PhoneVerifyActivity activity, String account, String accountType) {
		this.activity = activity;
		this.account = account;
		this.accountType = accountType;
	}

	@Override
	public void requestSuccess(Object result) {
		// The result must be a CodeEntity; any other type throws ClassCastException here.
		CodeEntity entity = (CodeEntity) result;

		handleResult(entity);
	}

	@Override
	public void requestError(VolleyError error) {

	}

	public void handleResult(CodeEntity entity) {

		if (entity.getRspCode().equals("0")) {
			UserEntity user = new UserEntity();
			user.setAccount(account);
			// Integer.parseInt throws NumberFormatException unless accountType is a decimal
			// integer such as "1".
			user.setAccountType(Integer.parseInt(accountType));
			Bundle bundle = new Bundle();
			bundle.putSerializable("User", user);
			activity.openActivityWithExtra(NewPasswordActivity.class, "userBundle", bundle);
			activity.finish();
		}
	}
}
