package com.brarirex.im.sns.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the IM fragments: inflates getLayoutId() and hands the view to initView. The host activity
 * can be attached before the fragment is added, as the chat tab does for its pages.
 */
public abstract class BaseFragment extends Fragment {
	private WeakReference<Activity> hostRef;

	public void attachActivity(Activity activity) {
		hostRef = new WeakReference<Activity>(activity);
	}

	public Activity getHostActivity() {
		// Falls back to getActivity() until an activity is attached; once set, a collected
		// activity gives null.
		return hostRef == null ? getActivity() : hostRef.get();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The real host replaces any activity attached earlier by hand.
		attachActivity(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false: the container only supplies layout params, and the fragment manager adds the
		// view.
		View rootView = inflater.inflate(getLayoutId(), container, false);
		initView(inflater, rootView);
		return rootView;
	}

	protected abstract int getLayoutId();

	protected abstract void initView(LayoutInflater inflater, View rootView);
}
