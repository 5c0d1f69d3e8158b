/*
 * JSON request callback for the seller quote screen that turns the server's purchase data into an
 * order confirmation. It checks the shop list, then bundles the shop data with the activity's
 * quotationId and starts NewConfirmOrderActivity with that bundle under the "clearing" extra.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.cart.activity.NewConfirmOrderActivity;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestJsonListener;

class ConfirmOrderListener implements RequestJsonListener {

	final QuotePriceDetailSellActivity activity;

	ConfirmOrderListener(QuotePriceDetailSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(Object data) {
		PurchaseRequesRootBean bean = (PurchaseRequesRootBean) data;
		proceedToOrder(bean);
	}

	public void proceedToOrder(PurchaseRequesRootBean bean) {
		System.out.println(bean);
		// A null or empty shop list stops here with a toast asking the user to pick goods, so no
		// order screen opens.
		if (bean.getRetDatas().getShopList() == null
				|| bean.getRetDatas().getShopList().size() <= 0) {
			CommonUtils.showSingleToast(activity, "请选择货品");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("shop", bean.getRetDatas());
		bundle.putString("quotationBillId", activity.quotationId);
		Intent intent = new Intent(activity, NewConfirmOrderActivity.class);
		intent.putExtra("clearing", bundle);
		activity.startActivity(intent);
	}

	@Override
	public void requestError(com.android.volley.VolleyError error) {
		error.printStackTrace();
	}

}
