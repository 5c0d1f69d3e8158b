/*
 * Shared base for local-file rows that adds a weakly held LocalFileMainFragment, which the rows
 * that show counts read inside createView.
 */
package com.brarirex.view.function.localfile;

import android.app.Activity;

import com.brarirex.fragment.LocalFileMainFragment;
import com.brarirex.view.function.FunctionItem;

import java.lang.ref.WeakReference;

/**
 * 本地文件界面上的几个item
 */
public abstract  class LocalFileItemBase extends FunctionItem {
	 /**
	  * Null until setFragment runs, so getFragment() fails before then, and it returns null once
	  * the fragment is collected.
	  */
	 WeakReference<LocalFileMainFragment> fragmentRef;
	public LocalFileItemBase(Activity activity) {
		super(activity);

	}

	public void setFragment(LocalFileMainFragment localFileMainFragment) {
		this.fragmentRef = new WeakReference<LocalFileMainFragment>(localFileMainFragment);
	}

	public LocalFileMainFragment getFragment() {
		return fragmentRef.get();
	}
}
