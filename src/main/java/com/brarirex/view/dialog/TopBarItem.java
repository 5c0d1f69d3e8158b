/*
 * Base for top-bar items: each subclass supplies an id, builds its own view and handles its
 * clicks, while the activity is held only weakly.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.galnovex.sns.im.log.YYIMLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

public abstract class TopBarItem {
	/**
	 * Weak, so an item does not keep its activity alive; getActivity() may return null once the
	 * activity is gone.
	 */
	private WeakReference<Activity> activityRef;

	public TopBarItem(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);

	}

	protected Activity getActivity() {
		return activityRef.get();
	}

	/**
	 * Returns null when clazz is not a TopBarItem type, lacks a public (Activity) constructor, or
	 * throws during construction; the failure is logged.
	 */
	public static TopBarItem create(Class<?> clazz, Activity activity) {
		if (!TopBarItem.class.isAssignableFrom(clazz)) {
			return null;
		}
		TopBarItem item = null;
		try {
			Constructor<?> c = clazz.getConstructor(Activity.class);
			item = (TopBarItem) c.newInstance(activity);
		} catch (Exception e) {
			YYIMLogger.d(e);
		}

		return item;
	}

	public abstract int getId();

	public abstract View createView(LayoutInflater lfInflater);

	public abstract void onClick(View view);

	public void update() {

	}

}
