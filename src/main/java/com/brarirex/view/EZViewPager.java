/*
 * ViewPager whose swiping can be turned off through a static flag shared by every instance. While
 * pagingEnabled is false, the touch and intercept handlers return false without calling the
 * ViewPager code, so the pager neither pages nor takes touches from its children. A nested gesture
 * listener reports whether a scroll is at least as horizontal as it is vertical.
 */
package com.brarirex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 描述：可禁止左右滑动的ViewPager
 */

public class EZViewPager extends ViewPager {


    /**
     * 描述：手势监控类
     */
    private GestureDetector gestureDetector;
    /**
     * 是否允许左右滑动
     */
    protected static boolean pagingEnabled = true;

    public EZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EZViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(new GestureListener());
    }

    /**
     * 描述：手势监听类。横向滑动距离不小于纵向时返回true
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            int dis = (distanceY > 0) ? 1 : (distanceY == 0) ? 0 : -1;
            // Ties count as horizontal, so distances of 5 and 5 return true.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * 描述：是否允许滑动
     */
    public static boolean isPagingEnabled() {
        return pagingEnabled;
    }

    /**
     * 描述：设置是否允许滑动
     */
    public static void setPagingEnabled(boolean pagingEnabled) {
        // Static, so the change applies at once to every EZViewPager, including pagers already on
        // screen.
        EZViewPager.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false turns down the touch, so a disabled pager neither pages nor consumes the
        // gesture.
        if (!pagingEnabled) {
            return false;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 描述：允许滑动时按需拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only when paging is enabled and the pager decides to, so child views of the
        // pager still receive their touch events.
        if (!pagingEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

}
