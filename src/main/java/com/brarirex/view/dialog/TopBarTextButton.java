/*
 * Base for text-only top-bar buttons: createView inflates the text layout, tags it with getId()
 * and sets its label, keeping both views for subclasses.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;

public abstract class TopBarTextButton extends TopBarItem {
	private TextView textView;
	private View rootView;

	public TopBarTextButton(Activity activity) {
		super(activity);

	}

	@Override
	public View createView(LayoutInflater lfInflater) {
		rootView = lfInflater.inflate(R.layout.button_topbar_text, null);
		rootView.setId(getId());
		textView = (TextView) rootView.findViewById(R.id.func_text);
		// A positive getTextRes() wins; otherwise the label comes from getText(), so a subclass
		// overrides one or the other.
		if (getTextRes() > 0) {
			textView.setText(getTextRes());
		} else {
			textView.setText(getText());
		}

		return rootView;
	}

	protected TextView getTextView() {
		return textView;
	}

	protected View getRootView() {
		return rootView;
	}

	protected String getText() {
		return "";
	}

	protected int getTextRes() {
		return 0;
	}

}
