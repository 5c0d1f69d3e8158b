/*
 * Applies the pay-mode reply to ConfirmOrderActivity. handlePayModeResult first shows the scroll
 * view and bottom bar and closes the progress dialog, whatever the outcome. On success the first
 * returned mode becomes payMode only when its name equals one fixed label, and the checked list is
 * then reloaded.
 */
package com.brarirex.cart.activity;

import android.view.View;

import com.brarirex.bean.PayModeRootBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class PayModeRequestListener implements RequestJsonListener
{

	final ConfirmOrderActivity activity;

	PayModeRequestListener(ConfirmOrderActivity confirmOrderActivity)
	{
		activity = confirmOrderActivity;
	}

	@Override
	public void requestSuccess(Object assignBean)
	{
		PayModeRootBean rootBean = (PayModeRootBean)assignBean;
		handlePayModeResult(rootBean);
	}

	public void handlePayModeResult(PayModeRootBean rootBean)
	{
		activity.scrollView.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.progressDialog.cancel();
		if (rootBean.getExecSuccess().equals("true"))
		{
			if (rootBean.getRetDatas().size() > 0 && rootBean.getRetDatas().get(0).getName().equals("\u5728\u7EBF\u652F\u4ED8"))
			{
				activity.payMode = rootBean.getRetDatas().get(0);
				activity.payModeText.setText(activity.payMode.getName());
				activity.loadCheckedList(false);
			}
		}
	}

	@Override
	public void requestError(VolleyError error) {
		// On error only the dialog is closed; the scroll view and bottom bar keep their earlier
		// visibility.
		activity.progressDialog.cancel();
	}

}
