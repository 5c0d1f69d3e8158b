/*
 * Each click builds a fresh AlertDialog on the adapter's activity and lays out dialog_one_button
 * in it, with the centre text set to empty.
 */
package com.brarirex.orders.after.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarirex.R;

/**
 * Opens a one-button dialog whose OK button is handled by RefundDialogDismissClickListener.
 */
class RefundOneButtonDialogListener implements View.OnClickListener{

	final RefundActivity.RefundListAdapter holder;
	
	RefundOneButtonDialogListener(RefundActivity.RefundListAdapter holder){
		this.holder=holder;
	}
	
	@Override
	public void onClick(View v) {
		final Dialog dialog = new AlertDialog.Builder(holder.activity).create();
		// show() runs before setContentView, so the custom view replaces the alert layout that
		// AlertDialog installs when it is first shown.
		dialog.show();
		View dialogView = View.inflate(holder.activity, R.layout.dialog_one_button, null);
		dialog.getWindow().setContentView(dialogView);
		TextView textView=(TextView)(dialogView.findViewById(R.id.iv_dialog_text_center));
		textView.setText("");
		Button okButton=(Button) (dialogView.findViewById(R.id.iv_dialog_ok));
		okButton.setOnClickListener(new RefundDialogDismissClickListener(this, dialog));
	}
}
