/*
 * Fills view fields that carry the InjectView annotation by reading each annotated field's view id
 * and assigning the view found under that id. The three public entry points differ only in where
 * the fields come from and which view is searched: the activity's own runtime class, an explicitly
 * given activity class, or a fragment whose views are searched in a supplied root view. Each field
 * is handled on its own, so one failing assignment is logged and the rest still proceed.
 */
package com.brarirex.h.inject;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galnovex.sns.im.log.YYIMLogger;

import java.lang.reflect.Field;

/**
 *自动加载View一个实体类
 *
 */
public class ViewInjector {

	/**
	 * Created eagerly when the class loads, so getInstance never has to check for null.
	 */
	private static ViewInjector instance = new ViewInjector();

	private ViewInjector() {
		
	}
	
	public synchronized static ViewInjector getInstance() {
		return instance;
	}

	/**
	 * Searches the activity's content view, so it must run after the layout is set; an id that is
	 * not found yields null and the field is set to null.
	 */
	private void injectField(Activity ctx, Field field) {
		if (field.isAnnotationPresent(InjectView.class)) {
			int id = field.getAnnotation(InjectView.class).value();
			try {
				field.setAccessible(true);
				field.set(ctx, ctx.findViewById(id));
			} catch (Exception e) {
				YYIMLogger.d(e);
			}
		}
	}

	/**
	 * Searches the given root rather than the fragment itself, so the root must already be
	 * inflated.
	 */
	private void injectFragmentField(Fragment ctx, View root, Field field) {
		if (field.isAnnotationPresent(InjectView.class)) {
			int id = field.getAnnotation(InjectView.class).value();
			try {
				field.setAccessible(true);
				field.set(ctx, root.findViewById(id));
			} catch (Exception e) {
				YYIMLogger.d(e);
			}
		}
	}


	/**
	 * Uses getDeclaredFields of the runtime class, so annotated fields declared in a superclass
	 * are not filled here.
	 */
	public void injectActivity(Activity ctx) {
		Field[] fields = ctx.getClass().getDeclaredFields();
		if(fields != null && fields.length > 0) {
			for(Field field: fields) {
				if (field.isAnnotationPresent(InjectView.class)) {
					injectField(ctx,field);
				}
			}
		}
	}

	/**
	 * Lets a caller fill fields declared in a specific class, such as a parent activity, which
	 * injectActivity would skip.
	 */
	public <T extends Activity> void injectActivityOfClass(T ctx, Class<T> clazz) {
		Field[] fields = clazz.getDeclaredFields();
		if(fields != null && fields.length > 0) {
			for(Field field: fields) {
				if (field.isAnnotationPresent(InjectView.class)) {
					injectField(ctx,field);
				}
			}
		}
	}

	public void injectFragment(Fragment ctx, View root) {
		Field[] fields = ctx.getClass().getDeclaredFields();
		if(fields != null && fields.length > 0) {
			for(Field field: fields) {
				if (field.isAnnotationPresent(InjectView.class)) {
					injectFragmentField(ctx,root,field);
				}
			}
		}
	}
}
