/*
 * Click handler for the answer button in ConsultationAdapter's first row. It casts the adapter's
 * activity to ConsultationActivity and calls openAnswerActivity.
 */
package com.brarirex.adapter;

import android.view.View;

import com.brarirex.bussiness.activity.ConsultationActivity;

class AnswerClickListener implements View.OnClickListener {

	final ConsultationAdapter adapter;

	AnswerClickListener(ConsultationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		((ConsultationActivity)adapter.activity).openAnswerActivity();
	}
}
