/*
 * Minus-button handler for NumberStepper. Empty text, or any value at or below zero, becomes 0;
 * otherwise the value drops by one. For example, 3 becomes 2 and -5 becomes 0.
 */
package com.brarirex.view;

import android.text.TextUtils;
import android.view.View;

class DecrementClickListener implements View.OnClickListener {
	final NumberStepper stepper;

	@Override
	public void onClick(View v) {
		String temp=stepper.numberEdit.getText().toString().trim();
		if (TextUtils.isEmpty(temp)) {
			stepper.numberEdit.setText(String.valueOf(0));
			return;
		}
		// Text that is not an integer makes parseInt throw NumberFormatException.
		int num=Integer.parseInt(temp);
		if(num<=0){
			stepper.numberEdit.setText(String.valueOf(0));
			return;
		}
		num--;
		stepper.numberEdit.setText(String.valueOf(num));
	}

	DecrementClickListener(NumberStepper stepper) {
		super();
		this.stepper = stepper;
	}
}
