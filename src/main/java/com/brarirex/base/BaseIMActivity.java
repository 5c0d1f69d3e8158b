/*
 * Base activity for IM screens. It registers itself in ActivityStack for its lifetime. After every
 * setContentView overload it runs view injection and then the onContentViewSet hook. It also
 * provides a ConnectionReceiver that shows a login-conflict dialog; nothing in this class
 * registers that receiver.
 */
package com.brarirex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.h.inject.ViewInjector;
import com.brarirex.view.widget.CustomDialog;

public abstract class BaseIMActivity extends FragmentActivity
{

	public ConnectionReceiver connectionReceiver = new ConnectionReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Every subclass is pushed on create and removed in finish or onDestroy, so the stack tracks activities
		// that have not finished yet.
		ActivityStack.getInstance().push(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void finish()
	{
		super.finish();
		// Removal runs here and again in onDestroy. Removing an absent element is a no-op, so the
		// second removal does no harm.
		ActivityStack.getInstance().removeActivity(this);
	}

	@Override
	protected void onDestroy()
	{
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);

		// Runs after super.setContentView so the layout already exists when injection runs.
		// Subclasses get onContentViewSet only after injection.
		ViewInjector.getInstance().injectActivity(this);
		onContentViewSet();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);

		ViewInjector.getInstance().injectActivity(this);
		onContentViewSet();
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);

		ViewInjector.getInstance().injectActivity(this);
		onContentViewSet();
	}

	/**
	 * 加载Drawable为Bitmap对象
	 * 
	 * @param drawableResId
	 *            Drawable资源ID
	 * @return Bitmap对象，非BitmapDrawable时为null
	 */
	protected Bitmap loadBitmap(int drawableResId)
	{
		// Vector or shape drawables are not BitmapDrawable, so for those this returns null.
		Drawable d = getResources().getDrawable(drawableResId);
		if (d instanceof BitmapDrawable)
		{
			return ((BitmapDrawable) d).getBitmap();
		}
		return null;
	}

	/**
	 * Empty hook that subclasses override to work with injected views.
	 */
	protected void onContentViewSet()
	{

	}

	/**
	 * On any broadcast it receives, shows a "connection conflict" dialog tied to the enclosing
	 * activity. The onClick of both button listeners is empty.
	 */
	public class ConnectionReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			CustomDialog.Builder builder = new CustomDialog.Builder(
					BaseIMActivity.this);
			builder.setTitle("连接冲突");
			builder.setMessage("您的帐号已在其他移动端登录，以断开连接。");
			builder.setPositiveButton("确认", new ConfirmClickListener(this));
			builder.setNegativeButton("取消", new CancelClickListener(this));
			builder.create().show();
		}
	}
}
