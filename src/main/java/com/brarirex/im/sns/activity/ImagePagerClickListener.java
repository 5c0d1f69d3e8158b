/*
 * Reloads one image in ImagePagerActivity when its page is clicked, using the page position fixed
 * at construction.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

class ImagePagerClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;
    final int position;
    ImagePagerClickListener(ImagePagerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The loading indicator is shown before the task starts. The task receives the message at
        // that position, the position itself and false.
        activity.showLoading(position);
        activity.new ImageLoadTask().execute(activity.messages.get(position), position, false);
    }
}
