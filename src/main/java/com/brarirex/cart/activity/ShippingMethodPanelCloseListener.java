/*
 * Close control of the shipping method bottom panel: it hides the dimmed background and toggles
 * the drawer, the same closing steps IntegrationWheelConfirmListener takes, without saving a
 * choice.
 */
package com.brarirex.cart.activity;

import android.view.View;

class ShippingMethodPanelCloseListener implements View.OnClickListener{
	ShippingMethodPanelCloseListener(ShippingMethodActivity shippingMethodActivity){
		this.activity = shippingMethodActivity;
	}
	private final ShippingMethodActivity activity;
	@Override
	public void onClick(View v) {
		activity.halfTransparentBg.setVisibility(View.GONE);
		activity.bottomDrawer.toggleDrawer();
	}
}
