/*
 * Runs upload tasks one at a time on a single daemon worker thread, taking them from a bounded
 * queue that holds at most 100. addRunnable only queues work, and nothing runs until startUp has
 * started the worker. shunDown sets a volatile flag that the worker checks before each take and
 * after each task, so a worker blocked in take stops only after another task arrives or the thread
 * is interrupted.
 */
package com.galnovex.sns.im.util.message;

import com.galnovex.sns.im.log.YYIMLogger;

import java.util.concurrent.ArrayBlockingQueue;

public class MessageUploadManage {

	public static final String TAG = MessageUploadManage.class.getSimpleName();
	public static final int MAX_UPLOAD_SIZE = 100;

	/**
	 * Shared between callers of addRunnable and the worker thread; ArrayBlockingQueue handles the
	 * locking between them.
	 */
	private ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(MAX_UPLOAD_SIZE);
	private volatile boolean done = false;
	private Thread executeThread = new Thread("MessageUploadManage") {
		public void run() {
			executeUpload(this);
		}
	};

	public MessageUploadManage() {
		executeThread.setDaemon(true);
	}

	/**
	 * 添加消息上传任务
	 */
	public boolean addRunnable(Runnable runnable) {
		// offer never blocks: when 100 tasks are already waiting, the new task is dropped and the
		// caller gets false.
		if (!queue.offer(runnable)) {
			YYIMLogger.d(TAG, "消息到达最大限制数量" + MAX_UPLOAD_SIZE);
			return false;
		}
		return true;
	}

	/**
	 * 立即中断消息上传管理类，如果有正在上传的消息，则是否被上传状态为未知
	 */
	public void shunDown() {
		this.done = true;
	}

	public boolean isShunDown() {
		return this.done;
	}

	/**
	 * 启动消息上传管理类，准备随时接收消息，并执行上传操作
	 */
	public void startUp() {
		executeThread.start();
	}

	final void executeUpload(Thread ownThread) {
		// The identity check means only the thread stored in executeThread keeps looping, even if
		// another thread calls executeUpload with itself as the argument.
		while (!done && executeThread == ownThread) {
			Runnable work = nextUpload();
			if (work != null) {
				try {
					work.run();
				} catch (RuntimeException e) {
					// A RuntimeException from one task is logged and swallowed so the worker
					// survives and moves on to the next queued task.
					YYIMLogger.d(TAG, e);
				}
			}
		}
	}

	private Runnable nextUpload() {
		if (done) {
			return null;
		}

		Runnable work = null;
		try {
			// take blocks until a task is queued, and an interrupt turns into a null return that
			// the loop skips.
			work = queue.take();
		} catch (InterruptedException e) {
			YYIMLogger.d(TAG, e);
			return null;
		}
		return work;
	}
}
