/*
 * Keeps byte buffers by string key in two places: a memory LruCache sized by byte count, and one
 * file per key in a single directory. addBufferToCache writes to both, while each level has its
 * own read method. Closing only empties memory, so the files remain.
 */
package com.galnovex.sns.im.cache;

import android.util.LruCache;

import com.galnovex.sns.im.util.common.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 两级字节缓存：内存（按字节数限量的 LRU）与磁盘目录（每个键一个文件，文件名为键的 MD5）
 */
public class BaseFileCache {

	private final File cacheDir;

	private final LruCache<String, byte[]> memCache;

	public BaseFileCache(File cacheDir) {
		this.cacheDir = cacheDir;
		// One eighth of the heap limit, counted in bytes; a 64 MB heap gives 8 MB.
		int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		memCache = new BytesLruCache(maxBytes);
	}

	private File fileOf(String key) {
		return new File(cacheDir, MD5Util.encodeByMD5(key));
	}

	public synchronized void initDiskCache() {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public void addBufferToMemCache(String key, byte[] bytes) {
		if (key != null && bytes != null) {
			memCache.put(key, bytes);
		}
	}

	/**
	 * 同时放入内存与磁盘
	 */
	public void addBufferToCache(String key, byte[] bytes) {
		addBufferToMemCache(key, bytes);
		// A null key or null bytes store nothing at either level.
		if (key == null || bytes == null) {
			return;
		}
		initDiskCache();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileOf(key));
			out.write(bytes);
		} catch (IOException e) {
			// A failed write removes the partial file, so a later read cannot return cut-off
			// bytes.
			fileOf(key).delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public byte[] getBufferFromMemCache(String key) {
		return key == null ? null : memCache.get(key);
	}

	public byte[] getBufferFromDiskCache(String key) {
		File file = key == null ? null : fileOf(key);
		if (file == null || !file.isFile()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] bytes = new byte[(int) file.length()];
			int off = 0;
			while (off < bytes.length) {
				int n = in.read(bytes, off, bytes.length - off);
				// If the stream ends before the length taken when the array was made, the read
				// counts as a miss.
				if (n < 0) {
					return null;
				}
				off += n;
			}
			return bytes;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void remove(String key) {
		memCache.remove(key);
		fileOf(key).delete();
	}

	public synchronized void clearCache() {
		memCache.evictAll();
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * 磁盘文件写入即落盘，无需刷新
	 */
	public void flush() {
	}

	public void close() {
		// Only memory is emptied; the files on disk remain for later reads.
		memCache.evictAll();
	}

	/** Counts its entries by their bytes. */
	private static class BytesLruCache extends LruCache<String, byte[]> {
		BytesLruCache(int maxBytes) {
			super(maxBytes);
		}

		@Override
		protected int sizeOf(String key, byte[] value) {
			return value.length;
		}
	}
}
