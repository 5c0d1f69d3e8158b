/*
 * Keeps SearchShopListActivity's two-tab header in step with its ViewPager. On each page
 * selection, it colours the chosen tab's label red and the other grey and records selectedTab. It
 * then slides cursorView from the old tab's offset to the new one and stores the new index in
 * currentTab. The scroll callbacks do nothing.
 */
package com.brarirex.search.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.brarirex.R;

class ShopPageChangeListener implements ViewPager.OnPageChangeListener {
	final SearchShopListActivity activity;

    ShopPageChangeListener(SearchShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only positions 0 and 1 recolour the labels; any other position still moves the cursor.
        switch (position) {
        case 0:
            activity.viewPager.setCurrentItem(0);
            activity.salesView.setTextColor(Color.RED);
            activity.priceView.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
            activity.selectedTab = 0;
            break;

        case 1:
            activity.viewPager.setCurrentItem(1);
            activity.salesView.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
            activity.priceView.setTextColor(Color.RED);
            activity.selectedTab = 1;
            break;

        default:
            break;
        }

        // Slide the tab cursor from the previous tab position to the selected one
        Animation animation = new TranslateAnimation(activity.currentTab
                * (activity.pagerWidth) / activity.tabCount, position
                * (activity.pagerWidth) / activity.tabCount, 0, 0);

        // Example: with pagerWidth 720 and tabCount 2, moving from tab 0 to tab 1 translates x
        // from 0 to 360 over 300 ms.
        animation.setDuration(300);
        // fillAfter keeps the cursor at the end offset; without it the cursor would jump back to
        // its layout position.
        animation.setFillAfter(true);
        activity.cursorView.startAnimation(animation);
        // Updated only after the animation is built, because currentTab is the start offset of the
        // next move.
        activity.currentTab = position;
    }
}
