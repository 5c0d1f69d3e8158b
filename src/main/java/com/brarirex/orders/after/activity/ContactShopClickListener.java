/*
 * Click handler that passes the loaded refund's shop id, the refund bean itself and waitDialog to
 * CommonUtils.queryImCode; refundBean is the object RefundDetailLoadListener stores after a
 * successful detail load.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.util.CommonUtils;

class ContactShopClickListener implements View.OnClickListener {

	final RefundMoneyDetailActivity activity;

	ContactShopClickListener(RefundMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.queryImCode(activity, activity.refundBean.getShopId(),
				activity.refundBean, activity.waitDialog);
	}

}
