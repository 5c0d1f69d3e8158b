/*
 * Returns true for every touch event, so the view it is set on treats each touch as consumed and
 * its own touch handling never runs.
 */
package com.brarirex.im.sns.activity;

import android.view.MotionEvent;
import android.view.View;

class ImagePagerTouchListener implements View.OnTouchListener {

    final ImagePagerActivity activity;

    ImagePagerTouchListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
