/*
 * Keeps the chat fragment's two title-bar tabs in step with its view pager. Selecting page 0
 * disables the left title and enables the right one, and page 1 does the reverse, so the disabled
 * tab marks the page on screen.
 */
package com.brarirex.fragment;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatFragment fragment;

    PageChangeListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages other than 0 and 1 leave the titles unchanged. setCurrentItem asks for the page
        // that was just selected.
        switch (position) {
            case 0:
                fragment.titleBar.getTitleLeft().setEnabled(false);
                fragment.titleBar.getTitleRight().setEnabled(true);
                fragment.viewPager.setCurrentItem(0);
                break;
            case 1:
                fragment.titleBar.getTitleLeft().setEnabled(true);
                fragment.titleBar.getTitleRight().setEnabled(false);
                fragment.viewPager.setCurrentItem(1);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
