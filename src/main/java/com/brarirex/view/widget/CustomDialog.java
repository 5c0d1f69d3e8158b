/*
 * Builds a titleless dialog entirely in code through its Builder. The setters only store text and
 * listeners, and create() turns them into a vertical layout of title, message and a right-aligned
 * row of buttons. Each button gets a DialogButtonClickListener, which calls its listener with
 * BUTTON_POSITIVE or BUTTON_NEGATIVE and then dismisses the dialog. Any part left unset is simply
 * left out.
 */
package com.brarirex.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plain dialog with a title, a message and up to two buttons. Either button first reports to its
 * listener and then closes the dialog.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Collects the dialog's content; every setter returns the builder so calls can be chained, and
	 * a later call replaces the earlier value.
	 */
	public static class Builder {
		private final Context context;
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * The resource overloads resolve the string at once through the builder's context.
		 */
		public Builder setTitle(int titleRes) {
			return setTitle(context.getString(titleRes));
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int messageRes) {
			return setMessage(context.getString(messageRes));
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getString(textRes), listener);
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getString(textRes), listener);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		/**
		 * Each call builds a new dialog from the stored values, so one builder can produce several
		 * dialogs that share the same listeners.
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// Must run before setContentView, because a window feature cannot be requested once
			// content is set.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 16 dp in pixels; at density 1.5 this is 24 px, with 12 px below the title and under
			// the buttons.
			int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(padding, padding, padding, padding / 2);
			if (title != null) {
				TextView titleText = new TextView(context);
				titleText.setText(title);
				titleText.setTextSize(18);
				titleText.setPadding(0, 0, 0, padding / 2);
				root.addView(titleText);
			}
			if (message != null) {
				TextView messageText = new TextView(context);
				messageText.setText(message);
				messageText.setPadding(0, 0, 0, padding);
				root.addView(messageText);
			}
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(Gravity.RIGHT);
			// The negative button is added first, so when both are set it sits left of the
			// positive one in the right-aligned row.
			if (negativeText != null) {
				buttons.addView(createButton(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
			}
			if (positiveText != null) {
				buttons.addView(createButton(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
			}
			root.addView(buttons);
			dialog.setContentView(root);
			return dialog;
		}

		private Button createButton(CustomDialog dialog, CharSequence text,
				DialogInterface.OnClickListener listener, int which) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new DialogButtonClickListener(dialog, listener, which));
			return button;
		}
	}
}
