/*
 * Clears the host's photo selection, then removes the page at the captured position from the
 * scroll fragment.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.View;

import com.brarirex.im.sns.file.PhotoListener;

class ScrollClearListener implements View.OnClickListener {

    final AlbumScrollFragment scrollFragment;

    /**
     * Fixed when the listener is built, so it must still match the page when the click arrives.
     */
    final int position;

    ScrollClearListener(AlbumScrollFragment scrollFragment, int position) {
        this.scrollFragment = scrollFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((PhotoListener) scrollFragment.getHostActivity()).clearSelection();
        scrollFragment.removeAt(position);
    }
}
