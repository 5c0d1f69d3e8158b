/*
 * A LinearLayout that slides its content by its own height with a Scroller: toggleDrawer picks the
 * direction from isOpen, flips the flag and starts a 500 ms scroll, and computeScroll applies each
 * step of it while drawing.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class BottomDrawerLinearLayout extends LinearLayout {

    private Scroller scroller;
    private boolean isOpen;

    public BottomDrawerLinearLayout(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public BottomDrawerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public BottomDrawerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    public void toggleDrawer(){
        if(!isOpen){
            // Opening scrolls y from -height to 0 and closing from 0 to -height; with a height of
            // 300 the content moves from 300 px below into place, or back down.
            scroller.startScroll(0,-getHeight(),0, getHeight(), 500);
            isOpen = true;
        }else{
            scroller.startScroll(0,0,0, -getHeight(), 500);
            isOpen = false;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Requesting another frame keeps computeScroll running until the scroller reports it
            // has finished.
            postInvalidate();
        }
        super.computeScroll();
    }
}
