/*
 * Keeps ProductListActivity's four tab labels and sliding cursor in step with the ViewPager page.
 * When a page is selected, the matching tab label turns red, the other three turn grey,
 * selectedTab records the index, and the cursor image slides from the old page's slot to the new
 * one. currentPage holds the last selected index between calls and is the start point of the next
 * animation.
 */
package com.brarirex.goods.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.brarirex.R;

/**
 * 页面切换监听器
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener
{

    final ProductListActivity activity;

    TabPageChangeListener(
            final ProductListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Scroll state and offsets are ignored, so the cursor moves only once a page is selected, not
     * while dragging.
     */
    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Indices 0 to 3 map to the all, sales, price and new-product tabs. Any other index leaves
        // the labels and selectedTab unchanged but still animates the cursor.
        switch (position)
        {
            case 0:
                activity.viewPager.setCurrentItem(0);
                activity.allTab.setTextColor(Color.RED);
                activity.salesTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.priceTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.newProductTab.setTextColor(activity.getResources()
                        .getColor(R.color.cm_text_grey));
                activity.selectedTab = 0;
                break;
            case 1:
                activity.viewPager.setCurrentItem(1);
                activity.salesTab.setTextColor(Color.RED);
                activity.allTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.priceTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.newProductTab.setTextColor(activity.getResources()
                        .getColor(R.color.cm_text_grey));
                activity.selectedTab = 1;
                break;
            case 2:
                activity.viewPager.setCurrentItem(2);
                activity.allTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.salesTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.priceTab.setTextColor(Color.RED);
                activity.newProductTab.setTextColor(activity.getResources()
                        .getColor(R.color.cm_text_grey));
                activity.selectedTab = 2;
                break;
            case 3:
                activity.viewPager.setCurrentItem(3);
                activity.allTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.salesTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.priceTab.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
                activity.newProductTab.setTextColor(Color.RED);
                activity.selectedTab = 3;
                break;
            default:
                break;
        }
        // 处理tab滚动动画
        Animation animation = new TranslateAnimation(activity.currentPage
                * activity.screenWidth / activity.tabCount, position * activity.screenWidth
                / activity.tabCount, 0, 0);
        // The cursor moves between slot offsets of screenWidth / tabCount. For example, with
        // screenWidth 1080 and tabCount 4, going from page 0 to page 2 translates from 0 to 540 px
        // over 300 ms.
        animation.setDuration(300);
        // A TranslateAnimation does not move the view itself, so without fill-after the cursor
        // would snap back to its layout position when the animation ends.
        animation.setFillAfter(true);
        activity.cursorImage.startAnimation(animation);
        // Updated after the animation is built, so the start offset above uses the previous page.
        activity.currentPage = position;
    }

}
