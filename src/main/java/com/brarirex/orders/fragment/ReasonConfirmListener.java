/*
 * Click handler that cancels the order with the reason selected on the wheel, then closes the
 * drawer and hides the background.
 */
package com.brarirex.orders.fragment;

import android.view.View;

import com.brarirex.bean.ReasonBean;

class ReasonConfirmListener implements View.OnClickListener {
    final OrderStatusFragment fragment;
    ReasonConfirmListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The wheel index must fall within reasonList, which ReasonLoadListener fills and also
        // uses to build the wheel's adapter.
        int index = fragment.reasonWheel.getCurrentItem();
        ReasonBean.Reason reason = fragment.reasonList.get(index);
        fragment.cancelOrder(reason);
        fragment.reasonDrawer.toggleDrawer();
        fragment.halfTransparentBg.setVisibility(View.GONE);
    }
}
