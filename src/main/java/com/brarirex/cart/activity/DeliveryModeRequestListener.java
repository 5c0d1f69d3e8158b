/*
 * Parses the delivery-way reply with Gson and updates ConfirmOrderActivity. The second returned
 * mode, when present, supplies pick-up times. The first mode becomes the delivery mode only when
 * its name equals one fixed label, and the checked list is then reloaded. Errors are ignored.
 */
package com.brarirex.cart.activity;

import android.util.Log;

import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.DeliveryModeRootBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

class DeliveryModeRequestListener implements RequestListener
{
	final ConfirmOrderActivity activity;

	DeliveryModeRequestListener(ConfirmOrderActivity confirmOrderActivity)
	{
		activity = confirmOrderActivity;
	}

	@Override
	public void dismissProgress() {}

	@Override
	public void requestSuccess(String response)
	{
		Gson parser = new Gson();
		DeliveryModeRootBean rootBean = parser.fromJson(response, DeliveryModeRootBean.class);
		Log.e("queryDeliveryWay", (new StringBuilder("queryDeliveryWay:")).append(parser.toJson(response)).toString());
		if (rootBean.getExecSuccess().equals("true"))
		{
			List<DeliveryModeBean> datas = rootBean.getRetDatas();
			DeliveryModeBean selfPickUp = null;
			// Index 1 is read only when at least two modes came back.
			if(datas != null && datas.size() > 1)
			{
				selfPickUp = datas.get(1);
			}
			if (selfPickUp != null && selfPickUp.getPickUpTimeList() != null
					&& selfPickUp.getPickUpTimeList().size() > 0) {
				// Times are appended, so a repeated reply adds to the existing list instead of
				// replacing it.
				activity.pickUpTimes.addAll(selfPickUp
						.getPickUpTimeList());
			}
			if (rootBean.getRetDatas().size() > 0 && rootBean.getRetDatas().get(0).getName().equals("\u7B2C\u4E09\u65B9\u7269\u6D41"))
			{
				activity.deliveryMode = rootBean.getRetDatas().get(0);
				activity.shippingText.setText(activity.deliveryMode.getName());
				activity.loadCheckedList(false);
			}
		}

	}

	@Override
	public void requestError(VolleyError error)
	{
	}

}
