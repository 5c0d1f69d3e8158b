/*
 * Album-button handler for the photo menu. It opens the image picker through AppUtils with both
 * request codes, then closes the menu dialog.
 */
package com.brarirex.view;

import android.app.Activity;
import android.view.View;

import com.brarirex.util.AppUtils;

class AlbumClickListener implements View.OnClickListener{
    final CommonDialog dialog ;
    final Activity activity;
    final int photoRequestCode;
    final  int albumRequestCode;

    /**
     * Both request codes are stored as given and passed unchanged to AppUtils.openImagePicker.
     */
    AlbumClickListener( CommonDialog dialog,Activity activity, int photoRequestCode, int albumRequestCode){
        this.dialog = dialog;
        this.activity = activity;
        this.photoRequestCode = photoRequestCode;
        this.albumRequestCode = albumRequestCode;
    }
    @Override
    public void onClick(View v) {
        AppUtils.openImagePicker(activity, photoRequestCode, albumRequestCode);
        dialog.dismiss();
    }
}
