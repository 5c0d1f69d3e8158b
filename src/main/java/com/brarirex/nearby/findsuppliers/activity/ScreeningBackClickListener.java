/*
 * Finishing without setResult gives the opening screen RESULT_CANCELED and no data.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.view.View;

/**
 * Closes the screening screen without a choice.
 */
class ScreeningBackClickListener implements View.OnClickListener {
	final ScreeningActivity activity;

	ScreeningBackClickListener(ScreeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
