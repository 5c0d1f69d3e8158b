/*
 * Text top-bar button for CameraEditActivity that calls onConfirm when tapped; after the base
 * class inflates and labels it, createView gives the text view the green button background.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.brarirex.R;
import com.brarirex.activity.CameraEditActivity;

public class CameraEditConfirmButton extends TopBarTextButton {

	public CameraEditConfirmButton(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.topbar_camera_edit_confirm;
	}

	@Override
	public void onClick(View view) {
		((CameraEditActivity) getActivity()).onConfirm();
	}

	@Override
	public View createView(LayoutInflater lfInflater) {
		View view = super.createView(lfInflater);

		getTextView().setBackgroundResource(R.drawable.common_btn_green);
		return view;
	}

	@Override
	protected int getTextRes() {
		// A real resource id is positive, so TopBarTextButton sets the label from this resource
		// rather than from getText().
		return R.string.camera_edit_confrim;
	}

}
