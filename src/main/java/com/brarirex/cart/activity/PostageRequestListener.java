/*
 * Shows the postage returned for a freight request. On success the raw postage string goes into
 * freightText and its integer part into selectedIndex; otherwise a toast reports failure.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.TimeAndFreightBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class PostageRequestListener implements RequestJsonListener {

	final ConfirmOrderActivity activity;

	PostageRequestListener(ConfirmOrderActivity confirmOrderActivity) {
		activity = confirmOrderActivity;
	}

	public void showPostage(final TimeAndFreightBean data) {
		// For a postage of "12.50", the cast truncates selectedIndex to 12 and freightText shows
		// "+   ¥ 12.50". A non-numeric string throws NumberFormatException.
		if (data.getExecSuccess().equals("true")) {
			// The postage string may carry decimals such as "12.50", so it is parsed as a double.
			activity.selectedIndex = (int) Double.parseDouble(data
					.getRetDatas().getPostage());
			activity.freightText.setText("+   ¥ "
					+ data.getRetDatas().getPostage());
		} else {
			CommonUtils.showSingleToast(activity, "信息获取失败");
		}
	}

	@Override
	public void requestSuccess(Object assignBean) {

		final TimeAndFreightBean data = (TimeAndFreightBean) assignBean;
		showPostage(data);
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}

}
