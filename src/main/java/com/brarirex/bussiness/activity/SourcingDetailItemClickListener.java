/*
 * Opens ImageGalleryLauncher on SourcingDetailActivity's detailedSource when an item is tapped,
 * passing the tapped position as the start index, so list order must match the image order there.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.image.ImageGalleryLauncher;

class SourcingDetailItemClickListener implements AdapterView.OnItemClickListener {
    final SourcingDetailActivity activity;

    SourcingDetailItemClickListener(SourcingDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ImageGalleryLauncher.show(activity, activity.detailedSource, position);
    }
}
