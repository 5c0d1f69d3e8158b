/*
 * Shows the shot from the "path" extra, scaled to the screen, and ends with either the path as the
 * result or the file deleted and the screen cancelled.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarirex.R;
import com.brarirex.im.sns.ui.widget.ZoomImageView;
import com.brarirex.view.dialog.CameraEditCancelButton;
import com.brarirex.view.dialog.CameraEditConfirmButton;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;

import java.io.File;

/**
 * Shows the picture just shot (the "path" extra) to be zoomed and looked over: confirm hands the
 * path back, cancel drops the shot.
 */
public class CameraEditActivity extends SimpleTopbarActivity {

	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_edit);
		path = getIntent().getStringExtra("path");
		ZoomImageView imageView = (ZoomImageView) findViewById(R.id.camera_edit_image);
		// The bitmap is decoded to fit the screen's width and height rather than loaded at full
		// size.
		imageView.setImageBitmap(LocalBigImageUtil.getBitmapFromFile(path, DensityUtils.getScreenWidth(this),
				DensityUtils.getScreenHeight(this)));
	}

	@Override
	protected Class<?> getLeftClass() {
		return CameraEditCancelButton.class;
	}

	@Override
	protected Class<?>[] getRightClasses() {
		return new Class<?>[]{CameraEditConfirmButton.class};
	}

	public void onConfirm() {
		// AlbumPhotoActivity reads this "path" extra in its REQUEST_EDIT branch and returns it as
		// the single picture.
		Intent intent = new Intent();
		intent.putExtra("path", path);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public void onCancel() {
		// The shot is deleted before the screen closes; RESULT_CANCELED makes AlbumPhotoActivity's
		// onActivityResult return without doing anything.
		new File(path).delete();
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
