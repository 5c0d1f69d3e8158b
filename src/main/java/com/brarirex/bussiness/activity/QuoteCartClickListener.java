/*
 * Click handler that asks UserAuthRequester to check the buy permission for the cart query. It
 * passes the quote activity as callback and 1 as the last argument.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

import com.brarirex.util.UserAuthRequester;

class QuoteCartClickListener
  implements View.OnClickListener
{
  final QuoteDetailActivity activity;
  
  QuoteCartClickListener(QuoteDetailActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    UserAuthRequester.checkUserAuth(this.activity, this.activity.userId, "buy", "MAS-S-CART-ShoppingCart", "queryCheckedList", this.activity, 1);
  }
}
