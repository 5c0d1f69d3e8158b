/*
 * Handles the server's reply to an order submission from ConfirmOrderActivity. requestSuccess
 * casts the parsed reply and passes it to handleOrderResult. That method closes the progress
 * dialog. On success it picks a checkout page and a TYPE code from the pay-mode text on screen,
 * bundles the returned order data under "chekOutData", opens that page and finishes the
 * confirmation screen. On failure or a network error it re-enables the clearing button and shows a
 * toast, so the user stays on the same screen.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;

import com.brarirex.bean.AddOrderRootBean;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class AddOrderRequestListener implements RequestJsonListener
{
	final ConfirmOrderActivity activity;

	AddOrderRequestListener(ConfirmOrderActivity confirmOrderActivity) {
		activity = confirmOrderActivity;
	}
	
	@Override
	public void requestSuccess(Object assignBean) {
		// The cast assumes the request was registered with AddOrderRootBean as its result type;
		// any other bean throws ClassCastException here.
		AddOrderRootBean rootBean = (AddOrderRootBean) assignBean;
		handleOrderResult(rootBean);
	}



	public void handleOrderResult(AddOrderRootBean rootBean) {
		System.err.println("33333333333333333333333333333333333333333333333");
		// The dialog is cancelled before the branch, so it closes on both success and failure.
		activity.progressDialog.cancel();
		if(rootBean.getExecSuccess())
		{
			// The trimmed text of payModeText selects the branch by exact comparison, so any label
			// with other wording falls to the final else and gets TYPE 1.
			if(activity.payModeText.getText().toString().trim().equals("\u8D27\u5230\u4ED8\u6B3E"))
			{
				Bundle bundle = new Bundle();
				// Every branch copies payMode's name into the shipping name and deliveryMode's
				// name into the pay-way name before bundling, so both activity fields must be set
				// by now or getName throws.
				rootBean.getRetDatas().setShippingName(activity.payMode.getName());
				rootBean.getRetDatas().setPayWayName(activity.deliveryMode.getName());
				bundle.putSerializable("chekOutData", rootBean.getRetDatas());
				bundle.putBoolean("goods", true);
				// This label gives TYPE 2 with goods=true and no pay amount. The following labels
				// give 4, then 3 with goods and pay, then 5 and 6 with pay. Any other text gives 1
				// with pay.
				bundle.putInt("TYPE", 2);
				activity.openActivityWithExtra(com.brarirex.cart.activity.CheckoutActivity.class, "confirm", bundle);
			} else
			if("\u5206\u9636\u6BB5\u4ED8\u6B3E".equals(activity.payModeText.getText().toString().trim()))
			{
				Bundle bundle = new Bundle();
				rootBean.getRetDatas().setShippingName(activity.payMode.getName());
				rootBean.getRetDatas().setPayWayName(activity.deliveryMode.getName());
				bundle.putSerializable("chekOutData", rootBean.getRetDatas());
				bundle.putInt("TYPE", 4);
				activity.openActivityWithExtra(com.brarirex.cart.activity.CheckoutActivity.class, "confirm", bundle);
			} else
			if("\u8D26\u671F\u652F\u4ED8".equals(activity.payModeText.getText().toString().trim()))
			{
				Bundle bundle = new Bundle();
				rootBean.getRetDatas().setShippingName(activity.payMode.getName());
				rootBean.getRetDatas().setPayWayName(activity.deliveryMode.getName());
				bundle.putSerializable("chekOutData", rootBean.getRetDatas());
				bundle.putBoolean("goods", true);
				bundle.putInt("TYPE", 3);
				bundle.putString("pay", CommonUtils.formatTwoDecimals(activity.purchaseShop.getTotalAmt()));
				activity.openActivityWithExtra(com.brarirex.cart.activity.CheckoutActivity.class, "confirm", bundle);
			} else
			if("365\u91C7\u8D2D\u901A\u5361".equals(activity.payModeText.getText().toString().trim()))//支付方式
			{
				Bundle bundle = new Bundle();
				rootBean.getRetDatas().setShippingName(activity.payMode.getName());
				rootBean.getRetDatas().setPayWayName(activity.deliveryMode.getName());
				bundle.putSerializable("chekOutData", rootBean.getRetDatas());
				bundle.putInt("TYPE", 5);
				bundle.putString("pay", CommonUtils.formatTwoDecimals(activity.purchaseShop.getTotalAmt()));
				// The two card labels open CardCheckoutActivity instead of CheckoutActivity, still
				// under the "confirm" extra key.
				activity.openActivityWithExtra(com.brarirex.cart.activity.CardCheckoutActivity.class, "confirm", bundle);
			} else
				if("365\u91C7\u8D2D\u4E13\u5361".equals(activity.payModeText.getText().toString().trim()))
				{
					Bundle bundle = new Bundle();
					rootBean.getRetDatas().setShippingName(activity.payMode.getName());
					rootBean.getRetDatas().setPayWayName(activity.deliveryMode.getName());
					bundle.putSerializable("chekOutData", rootBean.getRetDatas());
					bundle.putInt("TYPE", 6);
					bundle.putString("pay", CommonUtils.formatTwoDecimals(activity.purchaseShop.getTotalAmt()));
					activity.openActivityWithExtra(com.brarirex.cart.activity.CardCheckoutActivity.class, "confirm", bundle);
				}
			else
			{
				Bundle bundle = new Bundle();
				rootBean.getRetDatas().setShippingName(activity.payMode.getName());
				rootBean.getRetDatas().setPayWayName(activity.deliveryMode.getName());
				bundle.putSerializable("chekOutData", rootBean.getRetDatas());
				bundle.putInt("TYPE", 1);
				bundle.putString("pay", CommonUtils.formatTwoDecimals(activity.purchaseShop.getTotalAmt()));
				activity.openActivityWithExtra(com.brarirex.cart.activity.CheckoutActivity.class, "confirm", bundle);
			}
			// Finishing takes the confirmation screen off the back stack, so leaving checkout does
			// not return to an order already submitted.
			activity.finish();
		} else
		{
			// Making the button clickable again lets the user resubmit after a rejected order.
			activity.clearingButton.setClickable(true);
			CommonUtils.showSingleToast(activity, "\u8BA2\u5355\u63D0\u4EA4\u5931\u8D25");
		}
	}


	@Override
	public void requestError(VolleyError error)
	{
		error.printStackTrace();
		// A network error also re-enables the submit button and closes progressDialog.
		activity.progressDialog.cancel();
		activity.clearingButton.setClickable(true);
		CommonUtils.showSingleToast(activity, "\u8BA2\u5355\u63D0\u4EA4\u5931\u8D25");
	}

}
