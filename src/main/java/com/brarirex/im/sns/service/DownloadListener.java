package com.brarirex.im.sns.service;

/**
 * Callback invoked by the download service; installApk passes the string finish.
 */
public interface DownloadListener {
	public void onUpdate(Object obj);
}
