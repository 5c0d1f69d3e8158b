package com.brarirex.bussiness.activity;

import android.view.View;

/**
 * Cancels the revoke dialog and then revokes the quote on the seller activity.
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
    this.activity.revokeDialog.cancel();
    this.activity.revokeSourceQuote();
  }
}
