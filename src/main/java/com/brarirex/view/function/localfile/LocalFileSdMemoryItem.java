/*
 * SD-card row of the local file screen; it keeps the base row layout, shows no count, and its
 * onItemClick does nothing.
 */
package com.brarirex.view.function.localfile;

import android.app.Activity;

import com.brarirex.R;

/**
 * 本地文件子功能 --sd卡
 */
public class LocalFileSdMemoryItem extends LocalFileItemBase {

	public LocalFileSdMemoryItem(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.local_file_SD_memery;
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.local_file_sd_membmery;
	}

	@Override
	public int getNameRes() {
		return R.string.local_file_sd_card;
	}

	@Override
	public void onItemClick() {

	}
}
