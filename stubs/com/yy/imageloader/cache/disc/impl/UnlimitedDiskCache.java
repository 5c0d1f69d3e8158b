/* Stand-in for the outside image-loading library (com.yy.imageloader): a disk cache of downloaded images with no size limit. */
package com.yy.imageloader.cache.disc.impl;

import com.yy.imageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UnlimitedDiskCache {
	private final File cacheDir;
	private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

	public UnlimitedDiskCache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public void setFileNameGenerator(Md5FileNameGenerator generator) {
		this.fileNameGenerator = generator;
	}

	/** The cached file of the uri (it may not exist yet). */
	public File get(String imageUri) {
		return new File(cacheDir, fileNameGenerator.generate(imageUri));
	}

	/** Writes the stream to the uri's file through a temporary file. */
	public boolean save(String imageUri, InputStream in) throws IOException {
		File file = get(imageUri);
		cacheDir.mkdirs();
		File tmp = new File(cacheDir, file.getName() + ".tmp");
		OutputStream out = new FileOutputStream(tmp);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
		}
		return tmp.renameTo(file);
	}
}
