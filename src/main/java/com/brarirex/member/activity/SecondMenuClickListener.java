package com.brarirex.member.activity;

import android.view.View;

/**
 * Menu action that opens the gallery picker and then closes the drawer.
 */
class SecondMenuClickListener implements View.OnClickListener {
   final EditUserInfoActivity activity;

   SecondMenuClickListener(EditUserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.pickImageFromGallery();
      this.activity.menuDrawer.closeMenu();
   }
}
