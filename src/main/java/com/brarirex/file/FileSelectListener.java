/*
 * Callback for a file item's selection changing and for a folder chosen in a FileFragment.
 */
package com.brarirex.file;

import com.brarirex.fragment.FileFragment;

public interface FileSelectListener {
	void onFileSelectionChanged(FileItem image, boolean isOn);
	void onFolderResult(FileFragment fragment, String dir);
}
