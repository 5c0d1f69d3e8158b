/*
 * Click handler that only closes the edit-info activity's menu drawer and does nothing else.
 */
package com.brarirex.member.activity;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {
   final EditUserInfoActivity activity;

   CloseMenuClickListener(EditUserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.menuDrawer.closeMenu();
   }
}
