/*
 * Plus-button handler for NumberStepper. Empty text is left unchanged; otherwise the value rises
 * by one, so 4 becomes 5.
 */
package com.brarirex.view;

import android.text.TextUtils;
import android.view.View;

class IncrementClickListener implements View.OnClickListener {
	final NumberStepper stepper;
	
	@Override
	public void onClick(View v) {
		String temp=stepper.numberEdit.getText().toString().trim();
		if (TextUtils.isEmpty(temp)) {
			return;
		}
		// Text that is not an integer makes parseInt throw NumberFormatException.
		int num=Integer.parseInt(temp);
		num++;
		stepper.numberEdit.setText(String.valueOf(num));
	}

	IncrementClickListener(NumberStepper stepper) {
		super();
		this.stepper = stepper;
	}
}
