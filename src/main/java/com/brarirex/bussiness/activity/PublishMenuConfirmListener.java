/*
 * Click handler that starts picking an image from the gallery on the publish screen, then closes
 * the menu drawer.
 */
package com.brarirex.bussiness.activity;

import android.view.View;

class PublishMenuConfirmListener
  implements View.OnClickListener
{
  final PublishSourcing sourcing;
  
  PublishMenuConfirmListener(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
  
  public void onClick(View v)
  {
    this.sourcing.pickImageFromGallery();
    this.sourcing.menuDrawer.closeMenu();
  }
}
