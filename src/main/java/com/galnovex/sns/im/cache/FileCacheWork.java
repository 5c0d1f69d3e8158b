/*
 * Loads byte buffers by looking first in a memory cache, then a disk cache, then a data-processing
 * handler, and finally an error handler, and writes found or produced bytes back into the cache.
 * Asynchronous loads are tracked per response object: each CacheEntity holds its latest
 * BufferWorkerTask through an AsyncEntity. A new load for a different key cancels the older task,
 * and a task that is no longer attached skips its work and its callback. Worker tasks share one
 * fixed thread pool and can be held at a pause lock. Cache maintenance runs in CacheAsyncTask,
 * chosen by a message code.
 */
package com.galnovex.sns.im.cache;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileCacheWork {

	// ----------------------------------------------------------------------
	// 磁盘缓存 的操作定义

	protected static final int MESSAGE_CLEAR = 0;
	/**
	 * Message codes go in as params[0] of CacheAsyncTask; MESSAGE_DELETE_BY_KEY also needs the
	 * cache key as params[1].
	 */
	protected static final int MESSAGE_INIT_DISK_CACHE = 1;
	protected static final int MESSAGE_FLUSH = 2;
	protected static final int MESSAGE_CLOSE = 3;
	/**
	 * 删除指定的key
	 */
	protected static final int MESSAGE_DELETE_BY_KEY = 4;

	/*
	 * 提供工作者后期用来暂停、恢复工作线程
	 */
	private final Object pauseWorkLock = new Object();

	/*
	 * 所有加载任务共用的线程池
	 */
	private static final ExecutorService WORKER_EXECUTOR = Executors
			.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1);
	
	/**
	 * Read by workers and written by setPauseWork, both while holding pauseWorkLock.
	 */
	protected boolean pauseWork = false;
	
	/*
	 * 按引起缓存动作的对象保存对应的CacheEntity
	 */
	private Hashtable<String, CacheEntity> htCacheEntity = new Hashtable<String, CacheEntity>();

	/**
	 * 文件缓存工具类
	 */
	private BaseFileCache fileCache;

	/**
	 * 处理后回调
	 */
	private ICacheCallBackHandler callBackHandler;

	/**
	 * 数据处理者
	 */
	private ICacheDataProcessHandler dataProcessHandler;

	/**
	 * Entities are keyed by String.valueOf, so distinct objects with equal text share one entity,
	 * and a null key maps to "null". Entries are never removed from the table here.
	 */
	private CacheEntity getCacheEntity(Object key) {
		String v_key = String.valueOf(key);
		CacheEntity entity;
		if (!htCacheEntity.containsKey(v_key)) {
			entity = new CacheEntity(key);
			htCacheEntity.put(v_key, entity);
		} else {
			entity = htCacheEntity.get(v_key);
		}
		return entity;
	}

	/**
	 * 异步加载
	 * 
	 * @param dataKey
	 *            数据级别的键，key=prefix+dataKey+dataKey2
	 * @param responseObject
	 *            引起该缓存动作的对象
	 * @param dataKey2
	 *            数据级别的第二个键
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	public void loadFormCache(Object dataKey, Object responseObject,
			Object dataKey2) {
		byte[] bytes = null;

		if (fileCache != null) {
			bytes = fileCache.getBufferFromMemCache(getCacheKey(dataKey,
					dataKey2));
		}

		// A memory hit answers at once on the calling thread, with no onStart call and no task.
		if (bytes != null) {
			// 回调通知UI更新
			if (callBackHandler != null) {
				callBackHandler.onSuccess(responseObject, dataKey, bytes);
			}
		} else {
			CacheEntity entity = getCacheEntity(responseObject);

			// 取消本引起回调的对象的其他加载动作
			if (cancelPotentialWork(dataKey, entity)) {
				// 没有其他工作在等待、或正在执行
				final BufferWorkerTask task = new BufferWorkerTask(entity);

				final AsyncEntity downloadedDrawable = new AsyncEntity(task);

				// The entity must point at the new task before it executes, because the task's
				// getAttachedCacheEntity check would otherwise return null and it would load
				// nothing.
				if (callBackHandler != null) {
					callBackHandler.onStart(responseObject, dataKey);
				}
				
				// 实现WorkerTask灵活的关联上CacheEntity对象
				entity.setAsyncEntity(downloadedDrawable);

				// 线程运转起来
				task.executeOnExecutor(WORKER_EXECUTOR, dataKey,
						dataKey2);
			}
		}
	}

	/**
	 * dataKey2 is null here, and getCacheKey appends it as the text "null".
	 */
	public void loadFormCache(Object dataKey, Object responseObject) {
		loadFormCache(dataKey, responseObject,null);
	}

	/**
	 * 同步加载
	 * 
	 * @param dataKey
	 *            数据级别的键
	 * @param dataKey2
	 *            数据级别的第二个键
	 * @return 缓存或处理得到的数据，没有则为null
	 */
	@SuppressWarnings("deprecation")
	public byte[] syncLoadFormCache(Object dataKey, Object dataKey2) {

		byte[] bytes = null;

		if (fileCache != null) {
			bytes = fileCache.getBufferFromMemCache(getCacheKey(dataKey,
					dataKey2));
		}

		if (bytes == null && fileCache != null) {
			bytes = fileCache.getBufferFromDiskCache(getCacheKey(dataKey,
					dataKey2));
			// A disk hit is copied into the memory cache so the next lookup finds it there.
			if (bytes != null) {
				// XXX 是否把缓存放在内存中，需要看效率的要求
				fileCache.addBufferToMemCache(getCacheKey(dataKey, dataKey2),
						bytes);
			}
		}

		if (bytes == null) {
			// processData receives only dataKey, while processError below receives only dataKey2.
			bytes = dataProcessHandler.processData(dataKey);
			if (bytes != null && fileCache != null) {
				// XXX 是否把缓存放在内存中，需要看效率的要求
				fileCache.addBufferToCache(getCacheKey(dataKey, dataKey2),
						bytes);
			}
		}

		if (bytes == null) {
			// Bytes from the error handler go only into the memory cache, not through
			// addBufferToCache.
			bytes = dataProcessHandler.processError(dataKey2);
			if (bytes != null && fileCache != null) {
				fileCache.addBufferToMemCache(getCacheKey(dataKey, dataKey2),
						bytes);
			}
		}

		return bytes;
	}

	/**
	 * 设置文件缓存，并异步初始化磁盘缓存
	 * 
	 * @param fileCache
	 */
	public void setFileCache(BaseFileCache fileCache) {
		this.fileCache = fileCache;
		// Disk initialisation runs on a background task, so it may still be in progress when this
		// method returns.
		new CacheAsyncTask().execute(MESSAGE_INIT_DISK_CACHE);
	}

	/**
	 * 获取缓存执行后，供前台UI回函的机会
	 * 
	 * @return the callBackHandler
	 */
	public ICacheCallBackHandler getCallBackHandler() {
		return callBackHandler;
	}

	public void setCallBackHandler(ICacheCallBackHandler callBackHandler) {
		this.callBackHandler = callBackHandler;
	}

	/*
	 * 设置数据处理者
	 */
	public void setProcessDataHandler(ICacheDataProcessHandler dataProcessHandler) {
		
		this.dataProcessHandler = dataProcessHandler;
	}
	
	public ICacheDataProcessHandler getProcessDataHandler(){
		
		return this.dataProcessHandler;
	}
	
	/**
	 * 关闭某个缓存工作
	 * 
	 * @param v_key
	 *            引起该缓存动作的对象
	 */
	public void cancelWork(Object v_key){
		
		// Looking up the entity also creates and stores one when none exists for this key.
		// cancel(true) can interrupt a worker blocked on the pause lock.
		CacheEntity entity = getCacheEntity(v_key);
		
		BufferWorkerTask bufferWorkerTask = getBufferWorkerTask(entity);
	
		if (bufferWorkerTask != null){
		
			bufferWorkerTask.cancel(true);
		}
	}

	/**
	 * 取消本请求的其它操作
	 * 
	 * @param dataKey
	 *            数据级别的键
	 * @param cacheEntity
	 *            引起该缓存动作的对象所对应的CacheEntity
	 * @return 需要启动新任务时为true，相同任务已在进行时为false
	 */
	public boolean cancelPotentialWork(Object dataKey, CacheEntity cacheEntity) {

		// 该CacheEntity对象没有关联其他功能任务，直接返回true了
		final BufferWorkerTask bufferWorkerTask = getBufferWorkerTask(cacheEntity);

		// datakey is set only once doInBackground starts, so a task still queued has a null
		// datakey and is cancelled even if it was queued for the same key.
		if (bufferWorkerTask != null) {
			final Object bitmapData = bufferWorkerTask.datakey;
			// If bitmapData is not yet set or it differs from the new data
			if (bitmapData == null || !bitmapData.equals(dataKey)) {

				// Cancel previous task
				bufferWorkerTask.cancel(true);

			} else {
				// 已经相同任务在进行了，则就此保持即可 The same work is already in progress
				return false;
			}
		}
		// 没有关联的任务，或原有任务已被取消
		return true;
	}

	/**
	 * Returns null when the entity is null or has no AsyncEntity attached.
	 */
	private BufferWorkerTask getBufferWorkerTask(CacheEntity cacheEntity) {

		if (cacheEntity != null) {

			final AsyncEntity downloadedDrawable = cacheEntity.getAsyncEntity();

			if (downloadedDrawable != null) {

				return downloadedDrawable.getBufferWorkerTask();
			}
		}

		return null;
	}

	public class BufferWorkerTask extends AsyncTask<Object, Void, byte[]> {

		// XXX 那个类是用这个键的，以便引起用户界面的更新
		private Object datakey;

		private final WeakReference<CacheEntity> cacheEntityReference;

		public BufferWorkerTask(CacheEntity cacheEntity) {
			cacheEntityReference = new WeakReference<CacheEntity>(cacheEntity);
		}

		@Override
		protected byte[] doInBackground(Object... params) {

			byte[] bytes = null;

			Object dataKey = params[0];
			Object dataKey2 = params[1];
			// Set on the worker thread, then read by onPostExecute and by cancelPotentialWork.
			datakey = dataKey;

			// While paused, the worker blocks here. cancel(true) interrupts the wait, and the
			// swallowed exception lets the loop recheck isCancelled and leave.
			synchronized (pauseWorkLock) {
				while (pauseWork && !isCancelled()) {
					try {
						pauseWorkLock.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			// Disk is read only while the task is not cancelled and is still the one attached to
			// its entity.
			if (fileCache != null && !isCancelled()
					&& getAttachedCacheEntity() != null) {

				bytes = fileCache.getBufferFromDiskCache(getCacheKey(dataKey,
						dataKey2));
			}

			if (bytes != null) {
				fileCache.addBufferToMemCache(
						getCacheKey(dataKey, dataKey2), bytes);
			} else if (bytes == null && !isCancelled()
						&& getAttachedCacheEntity() != null) {
				
				// Without a data handler, bytes stay null and the error fallback below is skipped
				// too.
				if(dataProcessHandler!=null){
					
					bytes = dataProcessHandler.processData(dataKey);
				}
				if (bytes != null && fileCache != null) {
					fileCache.addBufferToCache(getCacheKey(dataKey,
							dataKey2), bytes);
				}

				if (bytes == null && dataProcessHandler != null) {
					bytes = dataProcessHandler.processError(dataKey2);
					if (bytes != null && fileCache != null) {
						fileCache.addBufferToMemCache(
								getCacheKey(dataKey, dataKey2), bytes);
					}
				}
			}

			return bytes;
		}

		@Override
		protected void onPostExecute(byte[] bytes) {
			if (isCancelled()) {
				bytes = null;
			}

			// A task replaced by a newer one finds no attached entity and delivers nothing.
			// Otherwise onSuccess may get null bytes when every source failed.
			CacheEntity cacheEntity = getAttachedCacheEntity();

			if (callBackHandler != null && cacheEntity != null) {
				callBackHandler.onSuccess(cacheEntity.getResponseObject(),
						datakey, bytes);
			}
		}

		/**
		 * 返回本任务关联的CacheEntity；若该CacheEntity已关联其他更新的任务，
		 * 则返回null
		 */
		private CacheEntity getAttachedCacheEntity() {
			final CacheEntity mEntity = cacheEntityReference.get();
			final BufferWorkerTask bufferWorkerTask = getBufferWorkerTask(mEntity);

			// Identity comparison: the entity's current task must be this exact instance.
			if (this == bufferWorkerTask) {
				return mEntity;
			}

			return null;
		}

		@Override
		protected void onCancelled(byte[] value) {
			super.onCancelled(value);
			synchronized (pauseWorkLock) {
				// Wakes every thread waiting on the pause lock so it can recheck its own state.
				pauseWorkLock.notifyAll();
			}
		}
	}

	// ----------------------------------------------------------------------
	// 磁盘缓存 的操作定义

	/**
	 * 主要异步处理文件缓存的初始化、清除、刷新、关闭，以及对key的删除工作
	 * 
	 */
	protected class CacheAsyncTask extends AsyncTask<Object, Void, Void> {

		public CacheAsyncTask() {
		}

		@Override
		protected Void doInBackground(Object... params) {

			// params[0] is unboxed as an Integer; a code matching no case does nothing.
			switch ((Integer) params[0]) {
			// 清除缓存
			case MESSAGE_CLEAR:
				clearCacheInternal();
				break;
			case MESSAGE_INIT_DISK_CACHE:
				initDiskCacheInternal();
				break;
			case MESSAGE_FLUSH:
				flushCacheInternal();
				break;
			case MESSAGE_CLOSE:
				closeCacheInternal();
				break;
			case MESSAGE_DELETE_BY_KEY:
				removeCacheInternal((String) params[1]);
				break;
			}
			return null;
		}
	}

	protected void initDiskCacheInternal() {
		if (fileCache != null) {
			fileCache.initDiskCache();
		}
	}

	protected void clearCacheInternal() {
		if (fileCache != null) {
			fileCache.clearCache();
		}
	}

	protected void removeCacheInternal(String key) {
		// A null or empty key is ignored.
		if (fileCache != null && !TextUtils.isEmpty(key)) {
			fileCache.remove(key);
		}
	}

	protected void flushCacheInternal() {
		if (fileCache != null) {
			fileCache.flush();
		}
	}

	protected void closeCacheInternal() {
		if (fileCache != null) {
			fileCache.close();
			// After closing, fileCache is null, so loads skip both caches until setFileCache is
			// called again.
			fileCache = null;
		}
	}

	/**
	 * 清除缓存，这个提供给用户在适当时候能够删除相关的文件
	 */
	public void clearCache() {
		new CacheAsyncTask().execute(MESSAGE_CLEAR);
	}

	/**
	 * 移除缓存，提供给用户来删除指定键对应的缓存
	 */
	public void removeCache(String dataKey, String dataKey2) {
		// The key is built with getCacheKey, as in the load methods, so it matches the entry those
		// loads stored.
		new CacheAsyncTask().execute(MESSAGE_DELETE_BY_KEY, getCacheKey(dataKey,dataKey2));
	}

	/**
	 * 异步初始化磁盘缓存
	 */
	public void initCache() {
		new CacheAsyncTask().execute(MESSAGE_INIT_DISK_CACHE);
	}

	public void flushCache() {
		new CacheAsyncTask().execute(MESSAGE_FLUSH);
	}

	public void closeCache() {
		new CacheAsyncTask().execute(MESSAGE_CLOSE);
	}
	
	public void setPauseWork(boolean pauseWork){
		
		synchronized (pauseWorkLock) {
			this.pauseWork = pauseWork;
			// Only clearing the flag wakes waiting workers; setting it affects only workers that
			// reach the check afterwards.
			if (!this.pauseWork) {
				pauseWorkLock.notifyAll();
			}
		}
	}
	
	private String prefix;
	
	public void setPrefix(String prefix){
		this.prefix = prefix;
	}
	
	private String getCacheKey(Object dataKey,Object dataKey2){
		// A null or empty prefix adds nothing. For example, prefix "av" with keys 12 and "s" gives
		// "av12s", and with a null second key gives "av12null".
		if(TextUtils.isEmpty(prefix)){
			return ""+dataKey+dataKey2;
		}
		return prefix +dataKey+dataKey2;
	}
}
