/*
 * Back button for an IM screen's top bar: it inflates an image button, gives it the back function
 * id and closes the host activity when tapped.
 */
package com.brarirex.im.sns.ui.component.topbar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brarirex.R;

/**
 * The usual back button: closes the screen.
 */
public class CommonBackTopBtnFunc extends BaseTopFunc {

	public CommonBackTopBtnFunc(Activity activity) {
		super(activity);
	}

	@Override
	public int getFuncId() {
		return R.id.topbar_back;
	}

	@Override
	public View initFuncView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.button_topbar_image, null);
		// The inflated view takes the function id, topbar_back, as its own view id.
		view.setId(getFuncId());
		((ImageView) view.findViewById(R.id.topbar_func_icon)).setImageResource(R.drawable.selector_back_btn);
		return view;
	}

	@Override
	public void onclick(View view) {
		// Closes the activity handed to the constructor.
		getActivity().finish();
	}
}
