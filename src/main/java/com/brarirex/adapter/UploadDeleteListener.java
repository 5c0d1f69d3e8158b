/*
 * Removes the picture path at the stored position from the adapter's list and redraws. Later paths
 * then shift down one index.
 */
package com.brarirex.adapter;

import android.view.View;

class UploadDeleteListener implements View.OnClickListener {
	final UploadPicAdapter adapter;
	final int position;

	UploadDeleteListener(UploadPicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.picPaths.remove(position);
		adapter.notifyDataSetChanged();
	}
}
