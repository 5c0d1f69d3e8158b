/*
 * Opens a directory row by listing its children by media store id and showing them under a tag
 * built from that id; for example, id 42 uses "LocalFileListFragment_42".
 */
package com.brarirex.adapter;

import android.view.View;

import com.brarirex.file.FileItem;

class LocalFileDirClickListener implements View.OnClickListener {

	final LocalFileAdapter adapter;
	final FileItem item;

	LocalFileDirClickListener(LocalFileAdapter adapter, FileItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		adapter.showFragment(this.adapter.listFiles(item.getId()), "LocalFileListFragment_" + item.getId());
	}

}
