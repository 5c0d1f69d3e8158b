/* Stand-in for the outside sharing service SDK (umeng): open() shows the share board (the display list); the platform
 * picked gets onStart and then onResult, as after a completed share; nothing is sent. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
	private final Activity activity;
	private UMWeb media;
	private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction withMedia(UMWeb web) {
		media = web;
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		platforms = list;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		listener = callback;
		return this;
	}

	public void open() {
		String[] names = new String[platforms.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms[i].name();
		}
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final SHARE_MEDIA platform = platforms[which];
				if (listener == null) {
					return;
				}
				listener.onStart(platform);
				// Never calls onError or onCancel, which umeng's SDK sends on a failed or dropped
				// share.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onResult(platform);
					}
				});
			}
		}).show();
	}
}
