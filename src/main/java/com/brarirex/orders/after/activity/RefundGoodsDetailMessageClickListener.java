/*
 * Opens MessageBoardActivity for the current return with ISSEll false and TYPE true. The
 * returnFormId extra comes from activity.returnId, which RefundGoodsDetailRequestListener fills in
 * when the detail loads.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.view.View;

class RefundGoodsDetailMessageClickListener implements View.OnClickListener{
	
	final RefundGoodsDetailActivity activity;
	
	RefundGoodsDetailMessageClickListener(RefundGoodsDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i=new Intent(activity,MessageBoardActivity.class);
		i.putExtra("ISSEll",false);
		i.putExtra("TYPE",true);
		i.putExtra("returnFormId",activity.returnId);
		activity.startActivity(i);
	}
}
