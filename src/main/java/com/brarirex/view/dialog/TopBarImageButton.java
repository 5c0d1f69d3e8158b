/*
 * Base for top-bar buttons that show a single icon: createView inflates the image layout, tags it
 * with getId() and shows or hides the icon according to getIconRes().
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brarirex.R;

public abstract class TopBarImageButton extends TopBarItem {
	private ImageView iconView;

	private View rootView;

	public TopBarImageButton(Activity activity) {
		super(activity);

	}

	@Override
	public View createView(LayoutInflater lfInflater) {
		rootView = lfInflater.inflate(R.layout.button_topbar_image, null);
		rootView.setId(getId());
		iconView = (ImageView) rootView.findViewById(R.id.topbar_func_icon);
		// getIconRes() returns 0 unless overridden, and any value of 0 or below hides the icon
		// with GONE.
		if (getIconRes() > 0) {
			iconView.setImageResource(getIconRes());
		} else {
			iconView.setVisibility(View.GONE);
		}
		return rootView;
	}

	protected ImageView getIconView() {
		return iconView;
	}

	protected View getRootView() {
		return rootView;
	}

	public int getIconRes() {
		return 0;
	}

}
