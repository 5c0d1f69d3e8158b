package com.brarirex.bussiness.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

/**
 * Checks sell permission for the order list; 2 marks this action for the callback.
 */
class SellerOrderClickListener
  implements View.OnClickListener
{
  final QuoteDetailSellerActivity activity;
  
  SellerOrderClickListener(QuoteDetailSellerActivity paramQuoteDetailSellerActivity)
  {
    this.activity = paramQuoteDetailSellerActivity;
  }
  
  public void onClick(View paramView)
  {
    UserAuthRequester.checkUserAuth(this.activity, this.activity.userId, "sell", "MAS-S-OMS-Order", "queryOrderList", this.activity, 2);
  }
}
