/*
 * Click handler that only closes the publish screen's menu drawer, without starting a photo or
 * gallery pick.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class PublishMenuCloseListener
  implements View.OnClickListener
{
  final PublishSourcing sourcing;
  
  PublishMenuCloseListener(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
  
  public void onClick(View v)
  {
    this.sourcing.menuDrawer.closeMenu();
  }
}
