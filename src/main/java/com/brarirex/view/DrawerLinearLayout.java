/*
 * Slides the layout's content horizontally across one full width with a Scroller, switching
 * between open and closed on each toggle. toggle starts a 500 ms scroll and invalidates, and each
 * redraw then calls computeScroll, which advances the Scroller and applies its offset with
 * scrollTo until the animation ends.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 抽屉效果
 */
public class DrawerLinearLayout extends LinearLayout {

	private Scroller scroller;
	// 是否展开
	private boolean opened;

	public DrawerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
	}

	public DrawerLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public DrawerLinearLayout(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	/**
	 * 自动打开或者关闭菜单,带动画效果
	 */
	public void toggle() {
		if (!opened) {
			// Opening always starts from scrollX -width, with the content pushed a full width to
			// the right, and ends at 0. Closing runs from 0 back to -width.
			scroller.startScroll(-getWidth(), 0, getWidth(), 0, 500);
			opened = true;
		} else {
			scroller.startScroll(0, 0, -getWidth(), 0, 500);
			opened = false;
		}
		// 告诉系统重新绘制界面
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// 滚动到指定位置
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// 请求重绘
			postInvalidate();
		}
		super.computeScroll();
	}

}
