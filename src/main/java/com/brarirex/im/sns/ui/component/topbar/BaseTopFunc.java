package com.brarirex.im.sns.ui.component.topbar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * One top bar function (button) of an IM screen, made from its class by the screen.
 */
public abstract class BaseTopFunc {
	private Activity activity;

	public BaseTopFunc(Activity activity) {
		this.activity = activity;
	}

	/** Null when the class is no BaseTopFunc or has no (Activity) constructor. */
	public static BaseTopFunc newInstance(Class<?> clazz, Activity activity) {
		// Checked first, so a wrong class gives null instead of a ClassCastException.
		if (clazz == null || !BaseTopFunc.class.isAssignableFrom(clazz)) {
			return null;
		}
		try {
			// Needs a public constructor taking exactly an Activity; any reflection failure,
			// including one thrown by the constructor, yields null.
			Constructor<?> c = clazz.getConstructor(Activity.class);
			return (BaseTopFunc) c.newInstance(activity);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public abstract int getFuncId();

	public abstract View initFuncView(LayoutInflater inflater);

	public abstract void onclick(View view);

	/** Brings the view up to date; nothing by default. */
	public void reView() {
	}
}
