/*
 * Click handler that hides the half-transparent background and toggles the reason drawer; since
 * toggleDrawer flips its state, this closes an open drawer.
 */
package com.brarirex.orders.fragment;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final OrderStatusFragment fragment;
    PopupCloseListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.halfTransparentBg.setVisibility(View.GONE);
        fragment.reasonDrawer.toggleDrawer();
    }
}
