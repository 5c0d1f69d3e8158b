package com.brarirex.im.sns.file;

import com.brarirex.im.sns.activity.fragment.FileFragment;

/**
 * Interface providing callback and means to communicate between file fragments and wrapping activity
 */
public interface FileListener {
    /**
     * Called when a fragment reports a chosen path.
     */
    void onPathSelected(FileFragment fragment, String path);
    void onFileChecked(FileItem item, boolean checked);
}
