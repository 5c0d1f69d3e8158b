/*
 * Links a cache entry to its loading task through a weak reference, so the task can still be
 * collected; once it is, getBufferWorkerTask returns null.
 */
package com.galnovex.sns.im.cache;

import java.lang.ref.WeakReference;

/**
 * 持有（弱引用）一个加载任务
 */
public class AsyncEntity {

	private final WeakReference<FileCacheWork.BufferWorkerTask> taskReference;

	public AsyncEntity(FileCacheWork.BufferWorkerTask task) {
		taskReference = new WeakReference<FileCacheWork.BufferWorkerTask>(task);
	}

	public FileCacheWork.BufferWorkerTask getBufferWorkerTask() {
		return taskReference.get();
	}
}
