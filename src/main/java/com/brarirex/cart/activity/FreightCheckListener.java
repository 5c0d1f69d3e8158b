/*
 * Checks the reply to a freight request and reports only failure: any execSuccess other than
 * "true" shows a toast, while a successful reply changes nothing on screen. Network errors are
 * only printed.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.TimeAndFreightBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class FreightCheckListener implements RequestJsonListener {

	final ConfirmOrderActivity activity;

	FreightCheckListener(ConfirmOrderActivity confirmOrderActivity) {
		activity = confirmOrderActivity;
	}

	public void handleStatusResult(final TimeAndFreightBean data) {
		if (!data.getExecSuccess().equals("true")) {
			CommonUtils.showSingleToast(activity, "信息获取失败");
		}
	}

	@Override
	public void requestSuccess(Object assignBean) {

		final TimeAndFreightBean data = (TimeAndFreightBean) assignBean;
		handleStatusResult(data);
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}
}
