/* Stand-in for the outside image-loading library (com.yy.imageloader): the loader's threads, caches, downloader and default options. */
package com.yy.imageloader.core;

import android.content.Context;

import com.yy.imageloader.cache.disc.impl.UnlimitedDiskCache;
import com.yy.imageloader.cache.disc.naming.Md5FileNameGenerator;
import com.yy.imageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.yy.imageloader.core.assist.QueueProcessingType;
import com.yy.imageloader.core.download.BaseImageDownloader;

import java.io.File;

public final class ImageLoaderConfiguration {
	final int threadPoolSize;
	final int threadPriority;
	final QueueProcessingType processingType;
	final UsingFreqLimitedMemoryCache memoryCache;
	final UnlimitedDiskCache diskCache;
	final BaseImageDownloader downloader;
	final DisplayImageOptions defaultOptions;
	final boolean debugLogs;
	final Context context;

	private ImageLoaderConfiguration(Builder b) {
		context = b.context;
		threadPoolSize = b.threadPoolSize;
		threadPriority = b.threadPriority;
		processingType = b.processingType;
		memoryCache = b.memoryCache != null ? b.memoryCache : new UsingFreqLimitedMemoryCache(
				b.memoryCacheSize > 0 ? b.memoryCacheSize : (int) (Runtime.getRuntime().maxMemory() / 8));
		diskCache = b.diskCache != null ? b.diskCache : new UnlimitedDiskCache(new File(context.getCacheDir(), "images"));
		if (b.fileNameGenerator != null) {
			diskCache.setFileNameGenerator(b.fileNameGenerator);
		}
		downloader = b.downloader != null ? b.downloader : new BaseImageDownloader(context, 5000, 20000);
		defaultOptions = b.defaultOptions != null ? b.defaultOptions : DisplayImageOptions.createSimple();
		debugLogs = b.debugLogs;
	}

	public static class Builder {
		private final Context context;
		private int threadPoolSize = 3;
		private int threadPriority = Thread.NORM_PRIORITY - 2;
		private QueueProcessingType processingType;
		private UsingFreqLimitedMemoryCache memoryCache;
		private int memoryCacheSize;
		private UnlimitedDiskCache diskCache;
		private Md5FileNameGenerator fileNameGenerator;
		private BaseImageDownloader downloader;
		private DisplayImageOptions defaultOptions;
		private boolean debugLogs;

		public Builder(Context context) {
			this.context = context.getApplicationContext();
		}

		public Builder threadPoolSize(int size) {
			threadPoolSize = size;
			return this;
		}

		public Builder threadPriority(int priority) {
			threadPriority = priority;
			return this;
		}

		public Builder tasksProcessingOrder(QueueProcessingType type) {
			processingType = type;
			return this;
		}

		/** Images are cached in memory by uri only, so one size per image is kept anyway. */
		public Builder denyCacheImageMultipleSizesInMemory() {
			return this;
		}

		public Builder memoryCache(UsingFreqLimitedMemoryCache cache) {
			memoryCache = cache;
			return this;
		}

		/** Used only when no memory cache is given. */
		public Builder memoryCacheSize(int bytes) {
			memoryCacheSize = bytes;
			return this;
		}

		public Builder diskCache(UnlimitedDiskCache cache) {
			diskCache = cache;
			return this;
		}

		/** The given disk cache is unlimited, so size and file-count limits do not apply to it. */
		public Builder diskCacheSize(int bytes) {
			return this;
		}

		public Builder diskCacheFileCount(int count) {
			return this;
		}

		public Builder diskCacheFileNameGenerator(Md5FileNameGenerator generator) {
			fileNameGenerator = generator;
			return this;
		}

		public Builder imageDownloader(BaseImageDownloader imageDownloader) {
			downloader = imageDownloader;
			return this;
		}

		public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
			defaultOptions = options;
			return this;
		}

		public Builder writeDebugLogs() {
			debugLogs = true;
			return this;
		}

		public ImageLoaderConfiguration build() {
			return new ImageLoaderConfiguration(this);
		}
	}
}
