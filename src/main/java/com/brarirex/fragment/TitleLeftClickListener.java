/*
 * Switches the chat fragment to page 0 when the left title is tapped, but only while that title is
 * enabled. It then disables the left title and enables the right, so a repeated tap does nothing.
 */
package com.brarirex.fragment;

import android.view.View;

class TitleLeftClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    TitleLeftClickListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @android.annotation.SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (fragment.titleBar.getTitleLeft().isEnabled()) {
            fragment.titleBar.getTitleLeft().setEnabled(false);
            fragment.titleBar.getTitleRight().setEnabled(true);
            fragment.viewPager.setCurrentItem(0);
        }
    }
}
