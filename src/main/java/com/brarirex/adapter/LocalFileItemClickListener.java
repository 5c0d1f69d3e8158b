/*
 * Row click handler for plain files in selectable mode; it hands its FileItem to the adapter's
 * openFile to view it in another app.
 */
package com.brarirex.adapter;

import android.view.View;

import com.brarirex.file.FileItem;

class LocalFileItemClickListener implements View.OnClickListener {

	final LocalFileAdapter adapter;
	final FileItem item;

	LocalFileItemClickListener(LocalFileAdapter adapter, FileItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		this.adapter.openFile(item);
	}

}
