package com.brarirex.shop.activity;

/**
 * The unread count for the shop page's new-message dot.
 */
class ShopPageUnreadCountThread extends UnreadCountThread {

	ShopPageUnreadCountThread(ProviderDetailsActivity activity) {
		super(activity, activity.newMsgText);
	}
}
