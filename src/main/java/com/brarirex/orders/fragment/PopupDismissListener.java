/*
 * Click handler with the same effect as PopupCloseListener: it hides the half-transparent
 * background and toggles the reason drawer, closing it when open.
 */
package com.brarirex.orders.fragment;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final OrderStatusFragment fragment;
    PopupDismissListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.halfTransparentBg.setVisibility(View.GONE);
        fragment.reasonDrawer.toggleDrawer();
    }
}
