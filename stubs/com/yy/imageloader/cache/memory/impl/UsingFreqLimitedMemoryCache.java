/* Stand-in for the outside image-loading library (com.yy.imageloader): a bitmap memory cache limited in bytes that drops the least used bitmap first. */
package com.yy.imageloader.cache.memory.impl;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class UsingFreqLimitedMemoryCache {
	private final int sizeLimit;
	private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	private final Map<String, Integer> usage = new HashMap<String, Integer>();
	private int size;

	public UsingFreqLimitedMemoryCache(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	public synchronized Bitmap get(String key) {
		Bitmap bitmap = bitmaps.get(key);
		if (bitmap != null) {
			usage.put(key, usage.get(key) + 1);
		}
		return bitmap;
	}

	public synchronized void put(String key, Bitmap bitmap) {
		int bytes = bitmap.getByteCount();
		if (bytes > sizeLimit) {
			return;
		}
		remove(key);
		while (size + bytes > sizeLimit) {
			String least = null;
			for (Map.Entry<String, Integer> e : usage.entrySet()) {
				if (least == null || e.getValue() < usage.get(least)) {
					least = e.getKey();
				}
			}
			remove(least);
		}
		bitmaps.put(key, bitmap);
		usage.put(key, 0);
		size += bytes;
	}

	private void remove(String key) {
		Bitmap old = bitmaps.remove(key);
		if (old != null) {
			usage.remove(key);
			size -= old.getByteCount();
		}
	}
}
