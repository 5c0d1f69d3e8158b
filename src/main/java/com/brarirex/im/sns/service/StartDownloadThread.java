/*
 * Thread that calls the service's startDownload, which in turn starts a separate download thread.
 */
package com.brarirex.im.sns.service;

class StartDownloadThread extends Thread {
	final DownloadService.DownloadBinder binder;
	
	StartDownloadThread(DownloadService.DownloadBinder binder) {
		this.binder = binder;
	}

	@Override
	public void run() {
		binder.service.startDownload();
	}
}
