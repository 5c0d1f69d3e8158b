/*
 * Handles a tap on a delivery mode row. It marks only the tapped mode as chosen, reports it to the
 * activity's selectListener and refreshes the list. For the self-pickup mode it opens the pickup
 * point screen with request code 1, and for integrator delivery it opens the integrator screen
 * with request code 2, recording the row in selectedPosition in both cases.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ShippingMethodItemClickListener implements AdapterView.OnItemClickListener{
	ShippingMethodItemClickListener(ShippingMethodActivity activity){
		this.activity = activity;
	}
	private final ShippingMethodActivity activity;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Single-choice rule: e.g. tapping row 2 of 4 sets the tag true on row 2 and false on rows
		// 0, 1 and 3.
		for (int j = 0; j < activity.deliveryModes.size(); j++) {
			if (position == j) {
				activity.deliveryModes.get(j).setPayModeTag(true);
				activity.selectListener.setValue(activity.deliveryModes.get(position));
			} else {
				activity.deliveryModes.get(j).setPayModeTag(false);
			}
		}
		activity.deliveryModeAdapter.notifyDataSetChanged();
		//如果是上门自提
		if ("上门自提".equals(activity.deliveryModes.get(position).getName())) {
			// selectedPosition tells later code, such as IntegrationWheelConfirmListener, which
			// row receives the returned choice.
			activity.selectedPosition = position;
			Intent intent = new Intent(activity,PointSelflActivity.class);
			intent.putExtra("addressBean", activity.receiverAddress==null?null:activity.receiverAddress);
			// Adding "" turns shopIdsBuffer into a String extra.
			intent.putExtra("shopIds", activity.shopIdsBuffer+"");
			// The cast selects the Serializable overload of putExtra; null is passed when no
			// pickup point was chosen before.
			intent.putExtra("SelfPickupBean", activity.selfPickupBean==null?null:(Serializable)activity.selfPickupBean);
			intent.putExtra("time", activity.deliveryModes.get(position).getTime());
			// Request code 1 lets the activity tell this result apart from the integrator screen's
			// code 2.
			activity.startActivityForResult(intent, 1);
		}else if("集成商配送".equals(activity.deliveryModes.get(position).getName())){
			activity.selectedPosition = position;
			Intent intent = new Intent(activity,IntegrationActivity.class);
			intent.putExtra("addressBean", activity.receiverAddress==null?null:activity.receiverAddress);
			intent.putExtra("shopIds", activity.shopIdsBuffer+"");
			intent.putExtra("IntegrationBean", activity.selectedIntegrationBean==null?null:(Serializable)activity.selectedIntegrationBean);
			activity.startActivityForResult(intent, 2);
		}
	}
}
