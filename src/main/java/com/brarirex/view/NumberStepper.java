/*
 * Compound counter view. It inflates the stepper layout into itself, finds the minus button, plus
 * button and number field, and attaches DecrementClickListener and IncrementClickListener. Those
 * listeners read and rewrite numberEdit directly. getNum returns the field's trimmed text, which
 * can be empty or non-numeric when typed by the user.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarirex.R;

public class NumberStepper extends LinearLayout {

	/**
	 * Package-private so the two click listeners can read and set its text.
	 */
	EditText numberEdit;
	private Button delButton;
	private Button addButton;
	private int maxNumber;

	/**
	 * 编程语言中使用
	 * 
	 * @param context
	 */
	public NumberStepper(Context context) {
		this(context, null);
	}

	/**
	 * 在xml中使用
	 * 
	 * @param context
	 * @param attrs
	 */
	public NumberStepper(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as the root attaches the layout as its children, so the lookups
		// below search inside this view.
		View inflate = View.inflate(context, R.layout.stepper_layout, this);
		delButton = (Button) inflate.findViewById(R.id.btn_del);
		addButton = (Button) inflate.findViewById(R.id.btn_add);
		numberEdit = (EditText) inflate.findViewById(R.id.et_count);
		bindListeners();
	}

	public void setMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
	}

	private void bindListeners() {
		delButton.setOnClickListener(new DecrementClickListener(this));
		addButton.setOnClickListener(new IncrementClickListener(this));
	}
	
	public String getNum(){
		return numberEdit.getText().toString().trim();
	}
}
