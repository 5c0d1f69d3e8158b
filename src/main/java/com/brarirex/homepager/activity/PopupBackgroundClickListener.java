/*
 * Click handler for the share popup's dimmed backdrop. It passes the stored backdrop and panel
 * views back to MessageDetailActivity.hidePopup, which animates them out.
 */
package com.brarirex.homepager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class PopupBackgroundClickListener implements View.OnClickListener {

	final MessageDetailActivity activity;
	final RelativeLayout mainLayout;
	final LinearLayout popupLayout;

	PopupBackgroundClickListener(MessageDetailActivity messageDetailActivity,
			RelativeLayout mainLayout, LinearLayout popupLayout) {
		super();
		this.activity = messageDetailActivity;
		this.mainLayout = mainLayout;
		this.popupLayout = popupLayout;
	}

	@Override
	public void onClick(View v) {
		activity.hidePopup(mainLayout, popupLayout);

	}
}
