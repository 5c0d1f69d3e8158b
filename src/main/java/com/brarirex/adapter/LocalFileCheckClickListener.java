/*
 * Toggles a file's selection and caps the activity's selected total at five: a sixth selection is
 * refused with a toast and the item stays unselected. An accepted change is reported to
 * LocalFileActivity before the item's own flag is set, and then the list redraws its checkboxes.
 */
package com.brarirex.adapter;

import android.view.View;

import com.brarirex.R;
import com.brarirex.activity.LocalFileActivity;
import com.brarirex.file.FileItem;
import com.galnovex.sns.im.util.common.ToastUtil;

class LocalFileCheckClickListener implements View.OnClickListener {

	final LocalFileAdapter adapter;
	final FileItem item;

	LocalFileCheckClickListener(LocalFileAdapter adapter, FileItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		boolean selected = !item.isSelected();
		int s = ((LocalFileActivity) this.adapter.context).getSelectedCount();
		if (selected && s + 1 > 5) {
			item.setSelected(false);
			ToastUtil.showLong(this.adapter.context, R.string.local_file_over_max_size);
		} else {
			((LocalFileActivity) this.adapter.context).setFileSelected(item, selected);
			item.setSelected(selected);
		}
		adapter.notifyDataSetChanged();
	}
}
