/*
 * Refresh button on the pay result screen. It hides itself, and while the first countdown still
 * has retrying set it shows the retry view for a fresh ten-second countdown; otherwise it shows
 * loading and queries the result again.
 */
package com.brarirex.cart.activity;

import android.view.View;

class CardPayResultRetryClickListener implements View.OnClickListener{
	CardPayResultRetryClickListener(CardPayResultActivity activity){
		this.activity = activity;
	}
	final CardPayResultActivity activity;
	@Override
	public void onClick(View v) {
		activity.refreshButton.setVisibility(View.GONE);
		activity.retryCount = 10;
		// retrying stays true until CardPayResultTickRunnable reaches zero, so an early tap only
		// waits.
		if (activity.retrying) {
			activity.retryView.setVisibility(View.VISIBLE);
			activity.retryTask = new RetryCountdownTask(this);
			activity.retryCount = 10;
			activity.retryTimer.schedule(activity.retryTask, 0, 1000);
		} else {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadPayResult();
		}
	}
}
