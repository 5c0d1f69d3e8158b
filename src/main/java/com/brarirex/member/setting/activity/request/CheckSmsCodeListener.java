/*
 * Turns the outcome of a JSON request into one ResultCallback call. Success casts the result to
 * GetCodeBean and forwards its error code, success flag, message and the bean, tagged
 * AccountRequests.checkSmsCodeRequest. A Volley error reports failure with a string-resource
 * message, null code and bean, and tag 0.
 */
package com.brarirex.member.setting.activity.request;

import android.content.Context;

import com.brarirex.R;
import com.brarirex.bean.GetCodeBean;
import com.brarirex.member.setting.activity.feedback.ResultCallback;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

final class CheckSmsCodeListener implements RequestJsonListener {

	final ResultCallback callback;
	final Context context;
	CheckSmsCodeListener(ResultCallback callback,Context context){
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void requestSuccess(Object result) {
		// Any result that is not a GetCodeBean throws ClassCastException here instead of reaching
		// the callback.
		deliverResult((GetCodeBean)result);
	}

	@Override
	public void requestError(VolleyError err) {
		String errorInfo = context.getString(R.string.gps_service_busizy);
		callback.onResult(null, false,errorInfo,null,0);
	}
	
	public void deliverResult(GetCodeBean result){
		callback.onResult(result.getErrCode(), result.isExecSuccess(),result.getExecMsg(),result,AccountRequests.checkSmsCodeRequest);
	}

}
