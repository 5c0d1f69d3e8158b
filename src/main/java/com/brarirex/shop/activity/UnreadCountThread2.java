package com.brarirex.shop.activity;

/**
 * The unread count for the shop page's new-message dot.
 */
class UnreadCountThread2 extends UnreadCountThread {

	UnreadCountThread2(ProviderDetailsActivity activity) {
		super(activity, activity.newMsgText);
	}
}
