/*
 * Closes the cancel-reason panel by hiding the mask view and toggling the reason drawer, which
 * undoes what ReasonRequestListener shows.
 */
package com.brarirex.orders.activity;

import android.view.View;

class ClosePanelClickListener implements View.OnClickListener {
   final MyOrderBuyerSearchResultActivity activity;

   ClosePanelClickListener(MyOrderBuyerSearchResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.maskView.setVisibility(View.GONE);
      this.activity.reasonDrawer.toggleDrawer();
   }
}
