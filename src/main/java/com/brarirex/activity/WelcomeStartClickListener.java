/*
 * Leaves the welcome flow by starting MainFragmentActivity and then finishing WelcomeActivity, so
 * Back does not return to the guide pages.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.view.View;

import com.brarirex.me.MainFragmentActivity;

class WelcomeStartClickListener implements View.OnClickListener
{
	
	final WelcomeActivity activity;
	
	WelcomeStartClickListener(WelcomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent mainIntent = new Intent(activity.getApplicationContext(), MainFragmentActivity.class);
		activity.startActivity(mainIntent);
		activity.finish();
	}
}
