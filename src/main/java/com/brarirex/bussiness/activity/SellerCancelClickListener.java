package com.brarirex.bussiness.activity;

import android.view.View;

/**
 * Cancels dialog2 and then calls updateDistrict on the seller activity.
 */
class SellerCancelClickListener
  implements View.OnClickListener
{
  final QuoteDetailSellerActivity activity;
  
  SellerCancelClickListener(QuoteDetailSellerActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    this.activity.dialog2.cancel();
    this.activity.revokeSourceQuote();
  }
}
