/*
 * Produces the bytes that go into the cache. processData asks the subclass for a bitmap built from
 * the key, and processError asks it for a replacement bitmap. Both results pass through toBytes,
 * which PNG-encodes them. The four lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.galnovex.sns.im.cache.bitmap;

import android.graphics.Bitmap;

import com.galnovex.sns.im.cache.ICacheDataProcessHandler;

import java.io.ByteArrayOutputStream;

/**
 * 由键生成图片的处理者，图片以 PNG 字节进入缓存。target 为处理失败且键不可用时的替代图片（资源 id、Bitmap 或路径）
 */
public abstract class ProcessBitmapHandler implements ICacheDataProcessHandler {

	protected Object target;

	protected abstract Bitmap processBitmap(Object data);

	protected abstract Bitmap onError(Object data);

	/**
	 * 磁盘缓存的初始化、清除、刷新、关闭时机，需要自管缓存的子类覆写
	 */
	public void initDiskCacheInternal() {
	}

	public void clearCacheInternal() {
	}

	public void flushCacheInternal() {
	}

	public void closeCacheInternal() {
	}

	/**
	 * A null bitmap gives null bytes. PNG is lossless, so the quality value 100 does not change
	 * the output.
	 */
	private static byte[] toBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Override
	public byte[] processData(Object dataKey) {
		return toBytes(processBitmap(dataKey));
	}

	@Override
	public byte[] processError(Object dataKey) {
		return toBytes(onError(dataKey));
	}
}
