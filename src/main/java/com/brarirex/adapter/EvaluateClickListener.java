/*
 * Click handler that EvaluateOrderAdapter attaches to each row's send button; it starts
 * SendEvaluateActivity from the adapter's context and passes no extras.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.activity.SendEvaluateActivity;

class EvaluateClickListener implements View.OnClickListener {

	final EvaluateOrderAdapter owner;

	EvaluateClickListener(EvaluateOrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, SendEvaluateActivity.class);
		owner.context.startActivity(intent);
	}

}
