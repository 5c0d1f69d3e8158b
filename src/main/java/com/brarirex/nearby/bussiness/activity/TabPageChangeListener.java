/*
 * Keeps the three tab labels (dateTab, bugLevelTab, quoteCountTab) in step with the activity's
 * ViewPager. On each page selection it restyles all three tabs together and stores the page index
 * in the activity's currentTab, so other code can read which tab is active.
 */
package com.brarirex.nearby.bussiness.activity;

import android.support.v4.view.ViewPager;

import com.brarirex.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final BussinessListOfNearActivity activity;

    TabPageChangeListener(BussinessListOfNearActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the final page selection restyles the tabs, so swipe progress and scroll state changes
     * are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int currentPager) {
        // Each case follows one pattern: the selected tab gets white text and a bk_ drawable, and
        // the other two get red text and bks_ drawables. Every tab keeps its own _l, _c or _r
        // suffix. Example: selecting page 1 gives bugLevelTab white on bk_c, dateTab red on bks_l,
        // and quoteCountTab red on bks_r. Page indexes outside 0 to 2 leave both the styling and
        // currentTab unchanged.
        switch (currentPager){
            case 0:
                activity.viewPager.setCurrentItem(0);
                activity.dateTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.dateTab.setBackground(activity.getResources().getDrawable(R.drawable.bk_l));
                activity.bugLevelTab.setTextColor(activity.getResources().getColor(R.color.red));
                activity.bugLevelTab.setBackground(activity.getResources().getDrawable(R.drawable.bks_c));
                activity.quoteCountTab.setTextColor(activity.getResources().getColor(R.color.red));
                activity.quoteCountTab.setBackground(activity.getResources().getDrawable(R.drawable.bks_r));
                activity.currentTab = 0;
                break;
            case 1:
                activity.viewPager.setCurrentItem(1);
                activity.dateTab.setTextColor(activity.getResources().getColor(R.color.red));
                activity.dateTab.setBackground(activity.getResources().getDrawable(R.drawable.bks_l));
                activity.bugLevelTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.bugLevelTab.setBackground(activity.getResources().getDrawable(R.drawable.bk_c));
                activity.quoteCountTab.setTextColor(activity.getResources().getColor(R.color.red));
                activity.quoteCountTab.setBackground(activity.getResources().getDrawable(R.drawable.bks_r));
                activity.currentTab = 1;
                break;
            case 2:
                activity.viewPager.setCurrentItem(2);
                activity.dateTab.setTextColor(activity.getResources().getColor(R.color.red));
                activity.dateTab.setBackground(activity.getResources().getDrawable(R.drawable.bks_l));
                activity.bugLevelTab.setTextColor(activity.getResources().getColor(R.color.red));
                activity.bugLevelTab.setBackground(activity.getResources().getDrawable(R.drawable.bks_c));
                activity.quoteCountTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.quoteCountTab.setBackground(activity.getResources().getDrawable(R.drawable.bk_r));
                activity.currentTab = 2;
                break;
        }
    }

}
