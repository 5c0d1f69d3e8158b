/*
 * Forwards any click to the fragment's onPublishSourcingClick, whatever view was tapped.
 */
package com.brarirex.homepager.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

    ReloadClickListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPublishSourcingClick();
    }
}
