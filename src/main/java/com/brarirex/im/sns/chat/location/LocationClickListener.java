/*
 * Tap handler that LocationItem attaches to each location image, holding a reference to that
 * renderer.
 */
package com.brarirex.im.sns.chat.location;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

    final LocationItem item;
    LocationClickListener(LocationItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
    }

}
