/*
 * Turns the version-check response into one call on the supplied ResultCallback, tagged with
 * UPDATE_REQUEST_CODE so the receiver can tell this result apart.
 */
package com.brarirex.h.version;

import com.google.gson.Gson;
import com.brarirex.R;
import com.brarirex.bean.CheckVersionBean;
import com.brarirex.callback.ResultCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class VersionCheckCallback implements RequestListener {
	
	final VersionChecker checker;
	final ResultCallback callback;
	VersionCheckCallback(VersionChecker checker, ResultCallback callback) {
		this.checker = checker;
		this.callback = callback;
	}
	@Override
	public void requestSuccess(String content) {
		Gson parser = new Gson();
		// The whole body is mapped onto CheckVersionBean, and its error code, success flag and
		// message are passed on together with the bean itself.
		CheckVersionBean checkVer = parser.fromJson(content, CheckVersionBean.class);
		
		callback.onResult(checkVer.getErrCode(),
				checkVer.isExecSuccess(),
				checkVer.getExecMsg(),
				checkVer,
				VersionChecker.UPDATE_REQUEST_CODE);
	}

	@Override
	public void requestError(VolleyError ve) {
		ve.printStackTrace();
		// On a network error no bean exists, so null code and data are sent with a localized
		// failure message read through the checker's context.
		callback.onResult(null,
				false,
				this.checker.context.getString(R.string.update_failed_please_try_again),
				null,
				VersionChecker.UPDATE_REQUEST_CODE);
	}

	@Override
	public void dismissProgress() {
	}

}
