/*
 * Send button for AlbumPhotoActivity whose label and enabled state follow the activity's selected
 * count; a tap calls onConfirm.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.brarirex.R;
import com.brarirex.activity.AlbumPhotoActivity;

public class AlbumConfirmButton extends TopBarTextButton {

	public AlbumConfirmButton(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.topbar_album_confirm;
	}

	@Override
	public void onClick(View view) {
		((AlbumPhotoActivity) getActivity()).onConfirm();
	}

	@Override
	public View createView(LayoutInflater lfInflater) {
		View view = super.createView(lfInflater);
		// Only the text starts disabled; the root view keeps its default state until update runs.
		getTextView().setEnabled(false);
		return view;
	}

	@Override
	public void update() {
		int selection = ((AlbumPhotoActivity) getActivity()).getSelectedCount();
		// With 3 selected the label is the send string plus (3/9) and both views are enabled; at 0
		// it is the bare send string and both are disabled.
		if (selection > 0) {
			getTextView().setText(getActivity().getResources().getString(R.string.send)+"(" + selection + "/9)");
			getRootView().setEnabled(true);
			getTextView().setEnabled(true);
		} else {
			getTextView().setText(getActivity().getResources().getString(R.string.send));
			getRootView().setEnabled(false);
			getTextView().setEnabled(false);
		}
		
	}
	

}
