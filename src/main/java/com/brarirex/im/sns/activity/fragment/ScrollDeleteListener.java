/*
 * Deletes the photo at the captured position in three steps: the host removes it, the scroll
 * fragment drops its page, and the top-bar buttons are refreshed.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.View;

import com.brarirex.im.sns.activity.SimpleTopbarActivity;
import com.brarirex.im.sns.file.PhotoListener;

class ScrollDeleteListener implements View.OnClickListener {

    final AlbumScrollFragment scrollFragment;

    final int position;

    ScrollDeleteListener(AlbumScrollFragment scrollFragment, int position) {
        this.scrollFragment = scrollFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((PhotoListener) scrollFragment.getHostActivity()).removePhoto(scrollFragment.photos.get(position));
        // Comes after the host call above, which reads photos at this position before the page is
        // removed.
        scrollFragment.removeAt(position);
        ((SimpleTopbarActivity) scrollFragment.getHostActivity()).refreshFuncViews();
    }

}
