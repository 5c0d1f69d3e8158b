/*
 * Top-bar item for AlbumPhotoActivity that shows the current album's name and opens the album
 * chooser when tapped; createView caches the title view that update later fills.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.AlbumPhotoActivity;

public class AlbumChoiceButton extends TopBarItem {

	private TextView titleView;
	public AlbumChoiceButton(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.topbar_album_choice;
	}

	@Override
	public void onClick(View view) {
		((AlbumPhotoActivity) getActivity()).showAlbumChooser();
	}

	@Override
	public View createView(LayoutInflater lfInflater) {
		View view = lfInflater.inflate(R.layout.view_album_choice, null);
		view.setId(getId());
		titleView = (TextView) view.findViewById(R.id.album_topbar_title);
		return view;
	}

	@Override
	public void update() {
			// Relies on createView having set titleView, and on the activity being an
			// AlbumPhotoActivity for the cast to succeed.
			titleView.setText(((AlbumPhotoActivity) getActivity()).getCurrentAlbum().getName());
	}

}
