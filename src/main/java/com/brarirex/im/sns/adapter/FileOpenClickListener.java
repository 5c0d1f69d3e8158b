/*
 * Click handler for a plain file row in multi-select mode. It passes the bound FileItem to
 * LocalFileAdapter.openFile, which tries to launch a viewer for it.
 */
package com.brarirex.im.sns.adapter;

import android.view.View;

import com.brarirex.im.sns.file.FileItem;

class FileOpenClickListener implements View.OnClickListener {
    final LocalFileAdapter adapter;
    final FileItem file;

    FileOpenClickListener(LocalFileAdapter adapter, FileItem file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        adapter.openFile(file);
    }
}
