/*
 * Image top-bar button with the back selector icon; a tap finishes the hosting activity, and
 * subclasses such as LocalFileBackButton fall back to this behaviour.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.View;

import com.brarirex.R;

public class BackButton extends TopBarImageButton {

	public BackButton(Activity activity) {
		super(activity);
	}

	@Override
	public void onClick(View lfInflater) {
		getActivity().finish();
	}

	@Override
	public int getId() {
		return R.id.topbar_back;
	}

	@Override
	public int getIconRes() {
		return R.drawable.selector_back_btn;
	}
}
