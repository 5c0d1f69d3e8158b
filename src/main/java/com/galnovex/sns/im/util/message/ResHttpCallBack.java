/*
 * Callback shapes for resource transfers. Uploads and downloads have identical methods: a final
 * path on success, progress as current and total byte counts in ints, and the request with its
 * error on failure.
 */
package com.galnovex.sns.im.util.message;

import com.galnovex.sns.im.http.Request;

/**
 * 资源上传、下载的回调
 */
public interface ResHttpCallBack {

	interface ResDownloadCallBack {

		void onSuccess(String path);

		void onProgress(int currentBytes, int totalBytes);

		void onFailure(Request request, Throwable e);
	}

	interface ResUploadCallBack {

		void onSuccess(String path);

		void onProgress(int currentBytes, int totalBytes);

		void onFailure(Request request, Throwable e);
	}
}
