/*
 * Starts photo capture for SendEvaluateActivity from the side menu's camera entry, then closes the
 * side menu.
 */
package com.brarirex.activity;

import android.view.View;

class SendEvaluateCameraClickListener implements View.OnClickListener {
    final SendEvaluateActivity activity;

    SendEvaluateCameraClickListener(SendEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.takePhoto();
        activity.sideMenu.closeMenu();
    }
}
