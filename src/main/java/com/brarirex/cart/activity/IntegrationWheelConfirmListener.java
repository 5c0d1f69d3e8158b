/*
 * Confirm button of the integrator picker: it stores the integrator at the wheel's current index
 * as the selection, closes the drawer and the dimmed background, and attaches the choice to the
 * delivery mode at selectedPosition.
 */
package com.brarirex.cart.activity;

import android.view.View;

class IntegrationWheelConfirmListener implements View.OnClickListener{
	IntegrationWheelConfirmListener(ShippingMethodActivity activity){
		this.activity = activity;
	}
	private final ShippingMethodActivity activity;
	@Override
	public void onClick(View v) {
		int index = activity.wheelView.getCurrentItem();
		activity.selectedIntegrationBean = activity.integrationBeanList.get(index);
		activity.bottomDrawer.toggleDrawer();
		activity.halfTransparentBg.setVisibility(View.GONE);
		// ShippingMethodItemClickListener sets selectedPosition when an integrator-delivery row is
		// tapped; the adapter refresh then shows the choice in that row.
		activity.deliveryModes.get(activity.selectedPosition).setIntegrationBean(activity.selectedIntegrationBean);
		activity.deliveryModeAdapter.notifyDataSetChanged();
	}
}
