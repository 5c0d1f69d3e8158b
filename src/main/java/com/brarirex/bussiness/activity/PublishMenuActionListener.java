/*
 * Click handler that starts taking a photo on the publish screen, then closes the menu drawer.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class PublishMenuActionListener
  implements View.OnClickListener
{
  final PublishSourcing sourcing;
  
  PublishMenuActionListener(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
  
  public void onClick(View v)
  {
    this.sourcing.takePhoto();
    this.sourcing.menuDrawer.closeMenu();
  }
}
