/*
 * Starts the activity's photo capture when the first grid item, position 0, is tapped. Taps on any
 * other position do nothing here.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectPictureCameraClickListener implements AdapterView.OnItemClickListener {
    final SelectPictureActivity activity;

    SelectPictureCameraClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 0) {
            // 相机
            activity.takePhoto();
        }
    }

}
