/*
 * Builds a titleless dialog in code from a ScrollView that holds one padded TextView, so long text
 * scrolls. show(String) fills in the text and opens the dialog, and a tap on the text or outside
 * it closes the dialog.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the full added-instructions text of a sourcing request; a tap anywhere closes it.
 */
public class AddedInstructionsDialog extends Dialog implements View.OnClickListener {
	private final TextView contentText;

	public AddedInstructionsDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp in pixels; at density 2.0 this is 32 px on each side.
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		ScrollView scrollView = new ScrollView(activity);
		contentText = new TextView(activity);
		contentText.setPadding(padding, padding, padding, padding);
		contentText.setOnClickListener(this);
		scrollView.addView(contentText);
		setContentView(scrollView);
		setCanceledOnTouchOutside(true);
	}

	public void show(String text) {
		contentText.setText(text);
		show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
