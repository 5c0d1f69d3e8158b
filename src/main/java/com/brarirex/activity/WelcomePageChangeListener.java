/*
 * Keeps the welcome pager's indicator dots and start button in step with the selected page. The
 * selected dot is set red, every other dot gray, and the start button is shown only on the last
 * guide image.
 */
package com.brarirex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brarirex.R;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener
{
	
	final WelcomeActivity activity;
	
	WelcomePageChangeListener(WelcomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}
	
	@Override
	public void onPageSelected(int index)
	{
		int length = activity.guideImages.length;
		// pointViews needs at least as many entries as guideImages, since both the loop and the
		// selected index reach up to length minus one.
		for (int i = 0; i < length; i++)
		{
			activity.pointViews[index].setBackgroundResource(R.drawable.shap_red);
			if (index != i)
			{
				activity.pointViews[i].setBackgroundResource(R.drawable.shap_gray);
			}
		}
		// 判断是否是最后一页，若是则显示开始体验按钮
		if (index == activity.guideImages.length - 1)
		{
			activity.startButton.setVisibility(View.VISIBLE);
		}
		else
		// 否则隐藏
		{
			activity.startButton.setVisibility(View.GONE);
		}
		
	}
	
}
