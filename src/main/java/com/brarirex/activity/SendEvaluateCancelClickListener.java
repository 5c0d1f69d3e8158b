/*
 * Closes SendEvaluateActivity's side menu and takes no other action; it serves as the menu's
 * cancel handler.
 */
package com.brarirex.activity;

import android.view.View;

class SendEvaluateCancelClickListener implements View.OnClickListener {
    final SendEvaluateActivity activity;

    SendEvaluateCancelClickListener(SendEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sideMenu.closeMenu();
    }
}
