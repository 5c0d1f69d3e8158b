package com.brarirex.cart.activity;

import android.view.View;

import com.brarirex.bean.PayModeRootBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class PayModeRequestListener implements RequestJsonListener
{

	final ConfirmOrderActivity ConfirmOrderActivity;

	PayModeRequestListener(ConfirmOrderActivity confirmOrderActivity)
	{
		ConfirmOrderActivity = confirmOrderActivity;
	}

	@Override
	public void requestSuccess(Object assignBean)
	{
		PayModeRootBean rootBean = (PayModeRootBean)assignBean;
		handlePayModeResult(rootBean);
	}

	public void handlePayModeResult(PayModeRootBean rootBean)
	{
		// The content and bottom bar are shown and the dialog closed even when the request failed.
		ConfirmOrderActivity.scrollView.setVisibility(View.VISIBLE);
		ConfirmOrderActivity.bottomLayout.setVisibility(View.VISIBLE);
		ConfirmOrderActivity.progressDialog.cancel();
		if (rootBean.getExecSuccess().equals("true"))
		{
			// Only the first entry is adopted, and only when its name matches this fixed string.
			// loadCheckedList(false) then refreshes the list.
			if (rootBean.getRetDatas().size() > 0 && rootBean.getRetDatas().get(0).getName().equals("\u5728\u7EBF\u652F\u4ED8"))
			{
				ConfirmOrderActivity.payMode = rootBean.getRetDatas().get(0);
				ConfirmOrderActivity.payModeText.setText(ConfirmOrderActivity.payMode.getName());
				ConfirmOrderActivity.loadCheckedList(false);
			}
		}
	}

	@Override
	public void requestError(VolleyError error) {
		ConfirmOrderActivity.progressDialog.cancel();
	}

}
