package com.brarirex.bussiness.activity;

import android.view.View;

/**
 * Drawer button that starts the camera and then closes the photo menu.
 */
class PublishMenuActionListener
  implements View.OnClickListener
{
  final PublishSourcing sourcing;
  
  PublishMenuActionListener(PublishSourcing paramPublishSourcing)
  {
    this.sourcing = paramPublishSourcing;
  }
  
  public void onClick(View paramView)
  {
    this.sourcing.takePhoto();
    this.sourcing.menuDrawer.closeMenu();
  }
}
