/*
 * Click handler for the camera entry in the photo menu: it starts taking a photo through the
 * activity, then closes the menu drawer.
 */
package com.brarirex.member.activity;

import android.view.View;

class CameraMenuClickListener implements View.OnClickListener {
   final EditUserInfoActivity activity;

   CameraMenuClickListener(EditUserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.takePhoto();
      this.activity.menuDrawer.closeMenu();
   }
}
