/*
 * Phone-storage row of the local file screen that uses the base row unchanged: a fixed icon and
 * name, no file count, and an empty onItemClick.
 */
package com.brarirex.view.function.localfile;

import android.app.Activity;

import com.brarirex.R;

/**
 * 本地文件子功能 --手机存储
 */
public class LocalFilePhoneMemoryItem extends LocalFileItemBase {

	public LocalFilePhoneMemoryItem(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.local_file_phone_memery;
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.local_file_phone_memery;
	}

	@Override
	public int getNameRes() {
		return R.string.local_file_phone_memery;
	}

	@Override
	public void onItemClick() {

	}

}
