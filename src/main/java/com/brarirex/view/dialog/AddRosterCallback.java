/*
 * Reports an add-friend request's result as a toast, posted to the UI thread through
 * ToastRunnable; when the menu owner has no Activity, nothing is shown.
 */
package com.brarirex.view.dialog;

import android.app.Activity;

import com.brarirex.R;
import com.galnovex.sns.im.core.YYIMCallBack;

/**
 * Tells the user, on the UI thread, how the add-friend request from the VCard menu went.
 */
class AddRosterCallback implements YYIMCallBack {
	final VCardMenuClickListener menu;

	AddRosterCallback(VCardMenuClickListener menu) {
		this.menu = menu;
	}

	@Override
	public void onSuccess(Object object) {
		Activity activity = menu.owner.getActivity();
		if (activity == null)
			return;
		showToast(activity.getString(R.string.add_roster_sent));
	}

	@Override
	public void onError(int errno, String errmsg) {
		// Code 4001 gets its own fixed text and any other code gets a generic one; errmsg is never
		// shown.
		showToast(errno == 4001 ? "未连接" : "未知错误");
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	private void showToast(String text) {
		Activity activity = menu.owner.getActivity();
		if (activity == null)
			return;
		activity.runOnUiThread(new ToastRunnable(activity, text));
	}
}
