/*
 * Back button for LocalFileActivity that steps back through fragments before it leaves the
 * activity.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.View;

import com.brarirex.activity.LocalFileActivity;

/**
 * 本地文件功能界面需要点击返回事件
 */
public class LocalFileBackButton extends BackButton{

	public LocalFileBackButton(Activity activity) {
		super(activity);
	}
	@Override
	public void onClick(View view) {
		LocalFileActivity activity = (LocalFileActivity)getActivity();
		// With 2 back-stack entries a tap pops back to 1; with 1 or 0 entries it finishes the
		// activity instead.
		if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
			activity.getSupportFragmentManager().popBackStack();
		} else{
			super.onClick(view);
		}
	}
}
