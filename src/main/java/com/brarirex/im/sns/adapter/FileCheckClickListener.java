/*
 * Toggles a local file's checked state when its row click area is tapped, keeping the selection
 * that LocalFileActivity tracks at no more than five files.
 */
package com.brarirex.im.sns.adapter;

import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.activity.LocalFileActivity;
import com.brarirex.im.sns.file.FileItem;
import com.galnovex.sns.im.util.common.ToastUtil;

class FileCheckClickListener implements View.OnClickListener {
    final LocalFileAdapter adapter;
    final FileItem file;

    FileCheckClickListener(LocalFileAdapter adapter, FileItem file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        boolean check = !file.isChecked();
        int selectCount = ((LocalFileActivity) adapter.context).getSelectedCount();
        // Unchecking skips the limit. Checking with 5 already selected pre-increments selectCount
        // to 6, so the file is forced unchecked and a toast is shown instead.
        if (check && ++selectCount > 5) {
            file.setChecked(false);
            ToastUtil.showLong(adapter.context, R.string.local_file_over_max_size);
        } else {
            ((LocalFileActivity) adapter.context).setFileChecked(file, check);
            file.setChecked(check);
        }
        adapter.notifyDataSetChanged();
    }
}
