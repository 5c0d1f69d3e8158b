/*
 * Camera-button handler for the photo menu. It hands the activity, the camera request code and the
 * caller's PhotoResultListener to AppUtils.openCamera, then dismisses the menu.
 */
package com.brarirex.view;

import android.app.Activity;
import android.view.View;

import com.brarirex.util.AppUtils;

class CameraClickListener implements View.OnClickListener{
    final CommonDialog dialog ;
    final Activity activity;
    final int requestCode;
    /**
     * Gets a path string through onResult and is passed on to AppUtils unchanged.
     */
    final CommonDialog.PhotoResultListener callback;
    CameraClickListener( CommonDialog dialog,Activity activity, int cameraRequestCode, CommonDialog.PhotoResultListener callback){
        this.dialog = dialog;
        this.activity = activity;
        this.requestCode = cameraRequestCode;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        AppUtils.openCamera(activity, requestCode,callback);
        dialog.dismiss();
    }
}
