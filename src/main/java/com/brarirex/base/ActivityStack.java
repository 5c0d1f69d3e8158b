/*
 * Process-wide registry of open activities, backed by a static Stack that the private constructor
 * fills when the class loads. push adds to the top, peek and finishTop use the last element, and
 * the finish methods remove an activity before calling finish on it. BaseIMActivity pushes itself
 * in onCreate and removes itself in finish and onDestroy.
 */
package com.brarirex.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理Activity
 * 
 */
public class ActivityStack {
	/**
	 * Stack extends Vector, so each single call is synchronized, but a sequence of calls is not.
	 */
	private static Stack<Activity> activities;
	private static ActivityStack instance = new ActivityStack();

	private ActivityStack() {
		activities = new Stack<Activity>();
	}

	public static synchronized ActivityStack getInstance() {
		return instance;
	}

	public void push(Activity actv) {
		activities.add(actv);
	}

	public Activity peek() {
		// lastElement throws NoSuchElementException when the stack is empty; finishTop behaves the
		// same way.
		return activities.lastElement();
	}

	public void finishTop() {
		finishActivity(activities.lastElement());
	}

	public void finishActivity(Activity actv) {
		if (actv != null) {
			activities.remove(actv);
			actv.finish();
		}
	}

	public void removeActivity(Activity actv) {
		if (actv != null) {
			activities.remove(actv);
		}
	}

	public void finishActivitiesByClass(Class<?> actvCls) {
		// 遍历副本，避免遍历时删除元素
		for (Activity actv : activities.toArray(new Activity[activities.size()])) {
			// Matches the exact runtime class only, so subclasses of actvCls are kept.
			if (actv.getClass().equals(actvCls)) {
				finishActivity(actv);
			}
		}
	}

	public void finishAll() {
		// Exceptions from finish are swallowed so every remaining activity is still finished.
		// Clearing the stack afterwards drops all entries.
		for (Activity actv : activities.toArray(new Activity[activities.size()])) {
			try {
				actv.finish();
			} catch (Exception e) {
			}
		}

		activities.clear();
	}
}
