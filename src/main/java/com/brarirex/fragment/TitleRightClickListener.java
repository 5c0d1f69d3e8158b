/*
 * Switches the chat fragment to page 1 when the right title is tapped, but only while that title
 * is enabled. It then disables the right title and enables the left, so a repeated tap does
 * nothing.
 */
package com.brarirex.fragment;

import android.view.View;

class TitleRightClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    TitleRightClickListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @android.annotation.SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (fragment.titleBar.getTitleRight().isEnabled()) {
            fragment.titleBar.getTitleLeft().setEnabled(true);
            fragment.titleBar.getTitleRight().setEnabled(false);
            fragment.viewPager.setCurrentItem(1);
        }
    }
}
