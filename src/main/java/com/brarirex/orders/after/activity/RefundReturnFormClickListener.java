/*
 * Row click handler in the refund list that runs UserAuthRequester.checkUserAuth for the row's
 * return-form query and then stores the row index in the activity's selectedPosition.
 */
package com.brarirex.orders.after.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class RefundReturnFormClickListener implements View.OnClickListener{
	
	final RefundActivity.RefundListAdapter holder;
	final int position;
	
	RefundReturnFormClickListener(RefundActivity.RefundListAdapter holder, int position){
		this.holder=holder;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		// Buyers check "queryReturnform" under "buy" with code 3, and sellers check
		// "queryReturnFormDetail" under "sell" with code 4. Both pass the userId read from
		// userInitPrefs.
		if (holder.activity.isBuy) {
			UserAuthRequester.checkUserAuth(holder.activity, holder.activity.userInitPrefs.getString("userId", ""), "buy", "MAS-S-OMS-Order", "queryReturnform",holder.activity,3);
			holder.activity.selectedPosition = position;
		} else {
			UserAuthRequester.checkUserAuth(holder.activity, holder.activity.userInitPrefs.getString("userId", ""), "sell", "MAS-S-OMS-Order", "queryReturnFormDetail",holder.activity,4);
			holder.activity.selectedPosition = position;
		}
	}
}
