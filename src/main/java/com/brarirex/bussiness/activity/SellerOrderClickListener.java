/*
 * Click handler that asks UserAuthRequester to check the sell permission for the order list query.
 * It passes the seller activity as callback and 2 as the last argument.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class SellerOrderClickListener
  implements View.OnClickListener
{
  final QuoteDetailSellerActivity activity;
  
  SellerOrderClickListener(QuoteDetailSellerActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    UserAuthRequester.checkUserAuth(this.activity, this.activity.userId, "sell", "MAS-S-OMS-Order", "queryOrderList", this.activity, 2);
  }
}
