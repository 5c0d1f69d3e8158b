/*
 * Text top-bar button for CameraEditActivity that calls onCancel when tapped and restyles the
 * inherited text view as a flat label with no margins.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.CameraEditActivity;

public class CameraEditCancelButton extends TopBarTextButton {

	public CameraEditCancelButton(Activity activity) {
		super(activity);
	}

	@Override
	public View createView(LayoutInflater lfInflater) {
		View view = super.createView(lfInflater);
		TextView textView = getTextView();
		// Replaces the text view's layout params with wrap-content width, the
		// top_bar_textbtn_height dimension as height and zero margins; getDimension returns a
		// float, which the int cast truncates.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, (int) getActivity()
						.getResources().getDimension(R.dimen.top_bar_textbtn_height));
		params.setMargins(0, 0, 0, 0);
		textView.setLayoutParams(params);
		textView.setBackgroundResource(R.color.transparent);
		return view;
	}

	@Override
	public void onClick(View view) {
		((CameraEditActivity) getActivity()).onCancel();
	}

	@Override
	public int getId() {
		return R.id.topbar_camera_edit_cancel;
	}

	@Override
	protected int getTextRes() {
		return R.string.camera_edit_cancel;
	}

}
