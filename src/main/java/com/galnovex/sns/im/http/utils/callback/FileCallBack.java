/*
 * Callback that streams a successful response body into the given file, calling onProgress after
 * each chunk, and returns that file; onError and onSuccess are left to subclasses and to whatever
 * drives the callback.
 */
package com.galnovex.sns.im.http.utils.callback;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应答体写入文件的回调，写入过程中报告进度
 */
public abstract class FileCallBack {

	private final File file;

	public FileCallBack(File file) {
		this.file = file;
	}

	public File parseNetworkResponse(Response response) throws IOException {
		if (!response.isSuccessful()) {
			throw new IOException("http " + response.code());
		}
		InputStream in = response.body().byteStream();
		// contentLength is -1 when the length is unknown, so total is then -1.
		int total = (int) response.body().contentLength();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int sum = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				sum += len;
				// Progress is the running byte count, e.g. reads of 8192, 8192 and 3616 bytes
				// report 8192, 16384 and 20000.
				onProgress(sum, total);
			}
		} finally {
			// If reading fails, both streams are still closed and the partly written file stays on
			// disk.
			out.close();
			in.close();
		}
		return file;
	}

	public abstract void onProgress(int progress, int total);

	public abstract void onError(Request request, Throwable e);

	public abstract void onSuccess(File file);
}
