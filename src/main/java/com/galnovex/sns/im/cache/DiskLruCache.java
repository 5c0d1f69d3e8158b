/*
 * Stores entries as plain files named key.index, with no journal. get opens every index of a key,
 * and an Editor writes .tmp files that commit renames into place. Size is enforced only in flush,
 * which commit calls, by deleting files in order of oldest modification time until the directory
 * fits maxSize. Closing sets a flag that makes get, edit and flush throw IllegalStateException.
 */
package com.galnovex.sns.im.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 限定总大小的磁盘缓存：每个键的第 i 个值存为文件 "键.i"，编辑时先写 ".tmp" 再在提交时改名；
 * 总大小超出上限时按最后修改时间删除最旧的文件。
 */
public class DiskLruCache {

	private final File directory;
	private final int valueCount;
	private final long maxSize;
	private boolean closed;

	private DiskLruCache(File directory, int valueCount, long maxSize) {
		this.directory = directory;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/**
	 * Only makes sure the directory exists; files already in it are used as they are.
	 */
	public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		if (!directory.exists() && !directory.mkdirs()) {
			throw new IOException("cannot create " + directory);
		}
		return new DiskLruCache(directory, valueCount, maxSize);
	}

	private File file(String key, int index) {
		return new File(directory, key + "." + index);
	}

	private void checkNotClosed() {
		if (closed) {
			throw new IllegalStateException("cache is closed");
		}
	}

	public synchronized Snapshot get(String key) throws IOException {
		checkNotClosed();
		InputStream[] ins = new InputStream[valueCount];
		for (int i = 0; i < valueCount; i++) {
			File f = file(key, i);
			// A key counts only when all valueCount files exist; any streams already opened are
			// closed before null is returned.
			if (!f.isFile()) {
				for (int j = 0; j < i; j++) {
					ins[j].close();
				}
				return null;
			}
			// Touching the file makes a read count as use, so flush deletes it later than files
			// left untouched.
			f.setLastModified(System.currentTimeMillis());
			ins[i] = new FileInputStream(f);
		}
		// The caller owns the returned streams and must close them; Snapshot does not close them.
		return new Snapshot(ins);
	}

	public synchronized Editor edit(String key) {
		checkNotClosed();
		return new Editor(key);
	}

	public synchronized boolean isClosed() {
		return closed;
	}

	/**
	 * 删除最旧的文件直至总大小不超过上限
	 */
	public synchronized void flush() throws IOException {
		checkNotClosed();
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		// Every file in the directory counts, including the .tmp files of unfinished edits.
		for (File f : files) {
			total += f.length();
		}
		Arrays.sort(files, new OldestFirstComparator());
		// Example with maxSize 100: files of 40 (oldest), 50 and 30 total 120, so only the 40 is
		// deleted, leaving 80.
		for (int i = 0; i < files.length && total > maxSize; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}

	public synchronized void close() throws IOException {
		closed = true;
	}

	/**
	 * 关闭并删除全部缓存文件
	 */
	public synchronized void delete() throws IOException {
		close();
		File[] files = directory.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	public final class Snapshot {
		private final InputStream[] ins;

		private Snapshot(InputStream[] ins) {
			this.ins = ins;
		}

		public InputStream getInputStream(int index) {
			return ins[index];
		}
	}

	public final class Editor {
		private final String key;

		private Editor(String key) {
			this.key = key;
		}

		private File tmp(int index) {
			return new File(directory, key + "." + index + ".tmp");
		}

		public OutputStream newOutputStream(int index) throws FileNotFoundException {
			return new FileOutputStream(tmp(index));
		}

		public void commit() throws IOException {
			synchronized (DiskLruCache.this) {
				for (int i = 0; i < valueCount; i++) {
					File f = file(key, i);
					f.delete();
					// A missing .tmp file for any index fails the commit, after the earlier
					// indexes have already been replaced.
					if (!tmp(i).renameTo(f)) {
						throw new IOException("cannot commit " + f);
					}
				}
				// Runs while holding the cache lock, so eviction sees the new files; on a closed
				// cache this throws after the renames have happened.
				flush();
			}
		}

		public void abort() {
			for (int i = 0; i < valueCount; i++) {
				tmp(i).delete();
			}
		}
	}

	/** Oldest file first, so the flush deletes the least recently written entries. */
	private static class OldestFirstComparator implements Comparator<File> {
		@Override
		public int compare(File a, File b) {
			return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
		}
	}
}
