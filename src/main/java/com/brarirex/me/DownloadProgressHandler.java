package com.brarirex.me;

import android.os.Handler;
import android.os.Message;

import com.brarirex.R;

/**
 * Shows the download percentage posted as what in the progress dialog.
 */
class DownloadProgressHandler extends Handler {
	final MainFragmentActivity activity;

	DownloadProgressHandler(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Progress that arrives while no dialog is set is dropped. msg.what carries the percentage
		// for both the text and the bar.
		if (activity.progressDialog != null) {
			activity.progressDialog.updateProgress(activity.getString(R.string.main_downloading) + msg.what + "%", msg.what);
		}
	}
}
