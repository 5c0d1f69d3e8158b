/*
 * Switches a row between its two layouts on click by showing one and hiding the other. Unlike the
 * confirm listeners, it does no validation or recalculation.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.RelativeLayout;

class ShowLayoutClickListener implements View.OnClickListener {
   final ModifyOrderActivity.PriceEditState holder;
   final RelativeLayout showView;
   final RelativeLayout hideView;

   ShowLayoutClickListener(ModifyOrderActivity.PriceEditState holder, RelativeLayout show, RelativeLayout hide) {
      this.holder = holder;
      this.showView = show;
      this.hideView = hide;
   }

   @Override
   public void onClick(View v) {
      showView.setVisibility(View.VISIBLE);
      hideView.setVisibility(View.GONE);
   }
}
