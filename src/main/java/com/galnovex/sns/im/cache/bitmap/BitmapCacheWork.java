/*
 * Extends each disk-cache lifecycle step of FileCacheWork: after the base step runs, the same step
 * runs on the data handler when that handler is a ProcessBitmapHandler. With any other handler, or
 * none, only the base step runs.
 */
package com.galnovex.sns.im.cache.bitmap;

import android.content.Context;

import com.galnovex.sns.im.cache.FileCacheWork;

/**
 * 图片缓存：在文件缓存之外，让图片处理者也参与磁盘缓存的初始化、清除、刷新与关闭
 */
public class BitmapCacheWork extends FileCacheWork {

	private final Context context;

	public BitmapCacheWork(Context context) {
		this.context = context;
	}

	/**
	 * Null unless the current processing handler is a ProcessBitmapHandler; the handler is looked
	 * up again on every call.
	 */
	private ProcessBitmapHandler bitmapHandler() {
		return getProcessDataHandler() instanceof ProcessBitmapHandler ? (ProcessBitmapHandler) getProcessDataHandler() : null;
	}

	@Override
	protected void initDiskCacheInternal() {
		super.initDiskCacheInternal();
		if (bitmapHandler() != null) {
			bitmapHandler().initDiskCacheInternal();
		}
	}

	@Override
	protected void clearCacheInternal() {
		super.clearCacheInternal();
		if (bitmapHandler() != null) {
			bitmapHandler().clearCacheInternal();
		}
	}

	@Override
	protected void flushCacheInternal() {
		super.flushCacheInternal();
		if (bitmapHandler() != null) {
			bitmapHandler().flushCacheInternal();
		}
	}

	@Override
	protected void closeCacheInternal() {
		super.closeCacheInternal();
		if (bitmapHandler() != null) {
			bitmapHandler().closeCacheInternal();
		}
	}
}
