/*
 * Cancels an order with the reason at the wheel's current item, then toggles the drawer and hides
 * the mask. The activity's reasons list must already be loaded, because the wheel index is used to
 * look the reason up.
 */
package com.brarirex.orders.activity;

import android.view.View;

import com.brarirex.bean.ReasonBean;

class ReasonConfirmClickListener implements View.OnClickListener {
   final MyOrderBuyerSearchResultActivity activity;

   ReasonConfirmClickListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      int item = this.activity.reasonWheel.getCurrentItem();
      ReasonBean.Reason reason = this.activity.reasons.get(item);
      this.activity.cancelOrder(reason);
      this.activity.reasonDrawer.toggleDrawer();
      this.activity.maskView.setVisibility(View.GONE);
   }
}
