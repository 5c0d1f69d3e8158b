/*
 * Static builders for small styled message dialogs. Each method creates a Dialog with the
 * my_dialog style, sets a fixed layout and fills in the text. It wires the confirm button to the
 * caller's listener and any cancel button to a listener that cancels the dialog, then shows the
 * dialog and returns it. The confirm listener does not close the dialog, so callers keep the
 * returned Dialog to dismiss it.
 */
package com.brarirex.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.brarirex.R;

/**
 * 生成各种类型的dialog
 */
public class DialogFactory {

	/**
	 * 提示信息dialog
	 */
	public static Dialog showMessageDialog(Context context, String message,
			OnClickListener listener) {
		final Dialog messageDialog = new Dialog(context, R.style.my_dialog);
		messageDialog.setContentView(R.layout.dialog_message);
		TextView textView = (TextView) messageDialog.findViewById(R.id.iv_dialog_text_center);
		Button cancel = (Button) messageDialog.findViewById(R.id.iv_dialog_cancel);
		Button confrom = (Button) messageDialog.findViewById(R.id.iv_dialog_ok);
		textView.setText(message);
		confrom.setOnClickListener(listener);
		cancel.setOnClickListener(new DialogCancelClickListener(messageDialog));
		messageDialog.show();
		return messageDialog;
	}
	
	/**
	 * color is applied with setTextColor, so it must be a resolved ARGB color value rather than a
	 * color resource id; the annotation only silences the lint check for that.
	 */
	@SuppressLint("ResourceAsColor")
	public static Dialog showColoredMessageDialog(Context context, String message,int color,
			OnClickListener listener) {
		final Dialog messageDialog = new Dialog(context, R.style.my_dialog);
		messageDialog.setContentView(R.layout.dialog_message_copy);
		TextView textView = (TextView) messageDialog.findViewById(R.id.iv_dialog_text_center);
		// This layout's buttons are looked up as TextView, unlike the Button casts in
		// showMessageDialog.
		TextView cancel = (TextView) messageDialog.findViewById(R.id.iv_dialog_cancel);
		TextView confrom = (TextView) messageDialog.findViewById(R.id.iv_dialog_ok);
		textView.setText(message);
		textView.setTextColor(color);
		confrom.setOnClickListener(listener);
		cancel.setOnClickListener(new MessageDialogCancelListener(messageDialog));
		messageDialog.show();
		return messageDialog;
	}

	/**
	 * 提示信息dialog,只有一个按钮
	 */
	public static Dialog showOneButtonDialog(final Context context,
			String message, String btnText, OnClickListener listener) {
		final Dialog messageDialog = new Dialog(context, R.style.my_dialog);
		messageDialog.setContentView(R.layout.dialog_one_button);
		TextView textView = (TextView) messageDialog.findViewById(R.id.iv_dialog_text_center);
		Button confrom = (Button) messageDialog.findViewById(R.id.iv_dialog_ok);
		// Empty strings keep the layout's own button and message text.
		if (!"".equals(btnText)) {
			confrom.setText(btnText);
		}
		if (!"".equals(message)) {
			textView.setText(message);
		}
		confrom.setOnClickListener(listener);
		messageDialog.show();
		return messageDialog;
	}

	/**
	 * 发货dialog
	 */
	public static Dialog showSendGoodsDialog(Context context,
			OnClickListener listener) {
		// No message text is set here; the layout supplies all of it.
		final Dialog messageDialog = new Dialog(context, R.style.my_dialog);
		messageDialog.setContentView(R.layout.dialog_sendgoodsmessage);
		Button cancel = (Button) messageDialog.findViewById(R.id.iv_dialog_cancel);
		Button confrom = (Button) messageDialog.findViewById(R.id.iv_dialog_ok);
		confrom.setOnClickListener(listener);
		cancel.setOnClickListener(new SendGoodsCancelListener(messageDialog));
		messageDialog.show();
		return messageDialog;
	}
}
