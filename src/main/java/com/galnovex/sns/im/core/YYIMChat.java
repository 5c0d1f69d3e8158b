/*
 * Process-wide entry point. init stores the context that configLogger, getFileCache and the
 * preference store read later. The file cache is created lazily on first request.
 */
package com.galnovex.sns.im.core;

import android.content.Context;

import com.galnovex.sns.im.cache.BaseFileCache;
import com.galnovex.sns.im.log.YYIMLogger;

import java.io.File;

/**
 * IM 入口：保存应用上下文，配置日志与文件缓存
 */
public class YYIMChat {

	private static YYIMChat instance = new YYIMChat();

	private Context appContext;

	private BaseFileCache fileCache;

	private YYIMChat() {
	}

	public static YYIMChat getInstance() {
		return instance;
	}

	/**
	 * 初始化，保存应用上下文（可重复调用，以最后一次为准）
	 */
	public synchronized void init(Context context) {
		// Storing the application context keeps a passed Activity from being held for the life of
		// the process. The given context is used when none exists.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public Context getAppContext() {
		return appContext;
	}

	/**
	 * 配置日志
	 *
	 * @param level      最低输出级别(android.util.Log)
	 * @param console    是否输出到 logcat
	 * @param file       是否写入日志文件（应用 files 目录下 yyim.log）
	 * @param showThread 是否带上线程名
	 */
	public void configLogger(int level, boolean console, boolean file, boolean showThread) {
		// With file logging off, or before init, YYIMLogger receives a null log file.
		File logFile = file && appContext != null ? new File(appContext.getFilesDir(), "yyim.log") : null;
		YYIMLogger.config(level, console, logFile, showThread);
	}

	public synchronized BaseFileCache getFileCache() {
		if (fileCache == null) {
			// Built once under the method lock in the cache directory's yyim_cache folder. It
			// needs init to have run first, since appContext is dereferenced here.
			fileCache = new BaseFileCache(new File(appContext.getCacheDir(), "yyim_cache"));
		}
		return fileCache;
	}
}
