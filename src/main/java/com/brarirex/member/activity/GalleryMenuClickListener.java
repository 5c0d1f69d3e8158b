/*
 * Click handler for the gallery entry in the photo menu: it opens the image picker through the
 * activity, then closes the menu drawer.
 */
package com.brarirex.member.activity;

import android.view.View;

class GalleryMenuClickListener implements View.OnClickListener {
   final EditUserInfoActivity activity;

   GalleryMenuClickListener(EditUserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.pickImageFromGallery();
      this.activity.menuDrawer.closeMenu();
   }
}
