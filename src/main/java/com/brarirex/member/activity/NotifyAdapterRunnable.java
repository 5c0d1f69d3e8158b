/*
 * Posted through runOnUiThread so the adapter is refreshed on the UI thread after
 * ResolveNamesRunnable has filled dataMap.
 */
package com.brarirex.member.activity;

class NotifyAdapterRunnable implements Runnable {

	final ResolveNamesRunnable task;

	NotifyAdapterRunnable(ResolveNamesRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.adapter.notifyDataSetChanged();
	}

}
