/*
 * Opens a folder row. It queries the media store for entries whose parent is this folder's id and
 * shows them in a fragment tagged with that id, so a revisited folder reuses its fragment.
 */
package com.brarirex.im.sns.adapter;

import android.view.View;

import com.brarirex.im.sns.file.FileItem;

class FolderClickListener implements View.OnClickListener {
    final LocalFileAdapter adapter;
    final FileItem file;

    FolderClickListener(LocalFileAdapter adapter, FileItem file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        adapter.showFileFragment(adapter.queryFiles(file.getId()), "LocalFileListFragment_" + file.getId());
    }
}
