/*
 * Launches the camera from the album grid and asks it to write the shot to a new JPEG with a
 * random UUID name in the image directory.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.galnovex.sns.im.util.common.YMStorageUtil;

import java.io.File;
import java.util.UUID;

class CameraCaptureClickListener implements View.OnClickListener
{
	
	final AlbumPhotoActivity.PhotoGridAdapter holder;
	
	CameraCaptureClickListener(AlbumPhotoActivity.PhotoGridAdapter holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(YMStorageUtil.getImagePath(holder.owner), UUID.randomUUID().toString() + ".jpg");
		// The path is kept on AlbumPhotoActivity before launching, because the file location is
		// decided here and not by the camera.
		holder.owner.cameraImagePath = file.getPath();
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		cameraIntent.putExtra("orientation", 0);
		// Request code 0 marks this capture when the result comes back to the activity.
		holder.owner.startActivityForResult(cameraIntent, 0);
	}
}
