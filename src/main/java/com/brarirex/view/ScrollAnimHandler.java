/*
 * Handler that moves a ScrollViewContainer's slide animation one step per message. State 0 lowers
 * moveLength by 6.5 toward -viewHeight and lands on view 1. State 1 raises it by 6.5 to 0 and
 * lands on view 0. Landing sets state 2, and the next message cancels animTimer. Each message
 * requests a layout so the container repositions its children.
 */
package com.brarirex.view;

import android.os.Handler;
import android.os.Message;

class ScrollAnimHandler extends Handler {
	final ScrollViewContainer container;

	public void handleMessage(Message message) {
		if (container.moveLength != 0.0F || container.scrollState == 2) {
			if (container.scrollState == 0) {
				container.moveLength = container.moveLength - 6.5F;
				// Clamped to exactly -viewHeight on landing; viewHeight 800 takes 124 steps.
				if (container.moveLength <= -container.viewHeight) {
					container.moveLength = -container.viewHeight;
					container.scrollState = 2;
					container.currentViewIndex = 1;
				}
			} else if (container.scrollState == 1) {
				container.moveLength = container.moveLength + 6.5F;
				if (container.moveLength >= 0.0F) {
					container.moveLength = 0.0F;
					container.scrollState = 2;
					container.currentViewIndex = 0;
				}
			} else {
				container.animTimer.cancel();
			}
		}
		container.requestLayout();
	}

	ScrollAnimHandler(ScrollViewContainer container) {
		super();
		this.container = container;
	}
}
