/*
 * Handler whose every message shows the banner page stored in currentPosition and then schedules
 * the next auto-scroll step.
 */
package com.brarirex.view;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final BannerViewPager banner;

	BannerHandler(BannerViewPager banner) {
		super();
		this.banner = banner;
	}

	public void handleMessage(Message msg) {
		banner.setCurrentItem(banner.currentPosition);
		banner.startAutoPlay();
	}
}
