/*
 * Opens ZoomImageActivity for a tapped grid cell. It looks up the photo path through the
 * activity's photoAdapter at the stored position and passes it as the path extra.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.view.View;

class PhotoZoomClickListener implements View.OnClickListener
{
	
	final AlbumPhotoActivity.PhotoGridAdapter owner;
	final int position;
	
	PhotoZoomClickListener(AlbumPhotoActivity.PhotoGridAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		// 获取图片路径
		String path = owner.owner.photoAdapter.getPhotoItem(position).getPhotoPath();
		Intent intent = new Intent(owner.owner, ZoomImageActivity.class);
		intent.putExtra("path", path);
		owner.owner.startActivity(intent);
	}
}
