/*
 * Touch listener on one banner image. It pauses auto-scroll while the finger is down and resumes
 * it on lift or cancel. A quick, motionless tap is reported to the banner's click listener with
 * this image's position.
 */
package com.brarirex.view;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
	final int position;
	final BannerViewPager.BannerAdapter adapter;
	private int downX;
	private long downTime;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Clears every pending callback and message on the banner handler, so neither a queued
			// scroll task nor a queued page switch fires during the touch.
			adapter.banner.handler.removeCallbacksAndMessages(null);
			downX = (int) event.getX();
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_CANCEL:
			adapter.banner.startAutoPlay();
			break;
		case MotionEvent.ACTION_UP:
			long interval = System.currentTimeMillis() - downTime;
			int moveX = (int) event.getX();
			int offsetX = downX - moveX;
			// A tap needs a lift within 500 ms at the same x as the down. A drag of even one pixel
			// (down 120, up 121) is not reported.
			if (interval < 500 && offsetX == 0) {
				if (adapter.banner.listener != null) {
					adapter.banner.listener.onBannerClick(position);
				}
			}
			adapter.banner.startAutoPlay();
			break;
		}
		return true;
	}

	BannerTouchListener(BannerViewPager.BannerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

}
