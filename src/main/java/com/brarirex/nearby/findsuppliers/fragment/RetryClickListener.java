/*
 * Handles taps on the no-network text by rerunning NearDistanceFragment.loadContent, which checks
 * connectivity again and shows either the list or the error view.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.view.View;

/**
 * 重试按钮的点击事件监听器
 *
 *
 */
class RetryClickListener implements View.OnClickListener
{
	final NearDistanceFragment fragment;

	RetryClickListener(NearDistanceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.loadContent();
	}
}
