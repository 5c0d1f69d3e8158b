/*
 * Click handler that passes the loaded return detail, its shop id and waitDialog to
 * CommonUtils.queryImCode. returnGoodsDetail is only assigned once
 * RefundGoodsDetailRequestListener handles a successful reply.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.util.CommonUtils;

class RefundGoodsDetailShopClickListener implements View.OnClickListener{
	
	final RefundGoodsDetailActivity activity;
	
	RefundGoodsDetailShopClickListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		CommonUtils.queryImCode(activity, activity.returnGoodsDetail.getShopsId(), activity.returnGoodsDetail, activity.waitDialog);
	}
}
