/*
 * Receives the outcome of an IM operation: a success value, an error code with text, or progress.
 */
package com.galnovex.sns.im.core;

/**
 * IM 操作的结果回调
 */
public interface YYIMCallBack {

	void onSuccess(Object object);

	void onError(int errno, String errmsg);

	void onProgress(int progress, String status);
}
