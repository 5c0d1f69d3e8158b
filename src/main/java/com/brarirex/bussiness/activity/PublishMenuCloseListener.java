package com.brarirex.bussiness.activity;

import android.view.View;

/**
 * Drawer button that only closes the photo menu without choosing a source.
 */
class PublishMenuCloseListener
  implements View.OnClickListener
{
  final PublishSourcing sourcing;
  
  PublishMenuCloseListener(PublishSourcing paramPublishSourcing)
  {
    this.sourcing = paramPublishSourcing;
  }
  
  public void onClick(View paramView)
  {
    this.sourcing.menuDrawer.closeMenu();
  }
}
