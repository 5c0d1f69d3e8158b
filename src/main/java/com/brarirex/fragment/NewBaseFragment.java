/*
 * Base for fragments that supply a layout id and bind their views in initViews. onCreateView
 * inflates the layout into the container without attaching it, then passes the root to initViews.
 * The host activity is held through a weak reference, set in onAttach when the activity is a
 * FragmentActivity.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class  NewBaseFragment extends Fragment{


	private WeakReference<FragmentActivity> activityRef;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A layout id of zero means no view: the method returns null and initViews is not called.
		if( getLayoutId() == 0){
			return null;
		}
		View view = inflater.inflate(getLayoutId(), container, false);
		initViews(inflater, view);
		
		return view;
	}



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof FragmentActivity){
			setHostActivity((FragmentActivity)activity);
		}
	}

	


	protected abstract void initViews(LayoutInflater inflater, View parent);


	protected abstract int getLayoutId();

	public void setHostActivity(FragmentActivity activity){
		activityRef = new WeakReference<FragmentActivity>(activity);
	};

	/**
	 * onAttach or setHostActivity must run first, because activityRef starts null. Once the
	 * activity has been collected, this returns null.
	 */
	public FragmentActivity getHostActivity(){

		return activityRef.get();
	}
	
}
