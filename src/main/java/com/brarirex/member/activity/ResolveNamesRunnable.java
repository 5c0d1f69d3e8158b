/*
 * Looks up a company name and a nickname by id through the activity's two loaders and writes them
 * into dataMap slots 5 and 4. It then posts NotifyAdapterRunnable with runOnUiThread so the
 * adapter refresh happens on the UI thread.
 */
package com.brarirex.member.activity;

class ResolveNamesRunnable implements Runnable {

	final BrowseUserInfoActivity activity;
	final int firstId;
	final int secondId;
	
	ResolveNamesRunnable(BrowseUserInfoActivity activity, int firstId, int secondId) {
		this.activity = activity;
		this.firstId= firstId;
		this.secondId = secondId;
	}

	@Override
	public void run() {
		// Ids are turned into strings by concatenation, so 42 becomes "42".
		String companyName = activity.enterpriseLoader.getName(firstId + "");
		activity.dataMap.put(5, companyName);
		String nickName = activity.userInfoLoader.getName(secondId + "");
		activity.dataMap.put(4, nickName);
		activity.runOnUiThread(new NotifyAdapterRunnable(this));
	}

}
