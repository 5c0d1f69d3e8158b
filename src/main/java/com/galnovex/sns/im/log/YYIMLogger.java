/*
 * Static logger: every level method funnels into log, which drops messages below the minimum
 * level, builds the text once, sends it to logcat and optionally appends it to a file. Settings
 * are static and shared by all threads, and config replaces all four at once. File writes hold a
 * class-wide lock and reopen the file for each line.
 */
package com.galnovex.sns.im.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * IM 日志：按级别输出到 logcat，可选同时写入日志文件
 */
public class YYIMLogger {

	private static final String DEFAULT_TAG = "YYIM";

	/**
	 * Default minimum is DEBUG, so verbose calls are dropped until the level is lowered.
	 */
	private static int level = Log.DEBUG;
	private static boolean console = true;
	private static File logFile;
	private static boolean showThread;

	public static void setLevel(int level) {
		YYIMLogger.level = level;
	}

	/**
	 * @param level      最低输出级别
	 * @param console    是否输出到 logcat
	 * @param logFile    写入的日志文件，null 不写文件
	 * @param showThread 是否带上线程名
	 */
	public static void config(int level, boolean console, File logFile, boolean showThread) {
		YYIMLogger.level = level;
		YYIMLogger.console = console;
		YYIMLogger.logFile = logFile;
		YYIMLogger.showThread = showThread;
	}

	public static void v(String msg) {
		log(Log.VERBOSE, DEFAULT_TAG, msg, null);
	}

	public static void v(Throwable e) {
		log(Log.VERBOSE, DEFAULT_TAG, null, e);
	}

	public static void v(String tag, String msg) {
		log(Log.VERBOSE, tag, msg, null);
	}

	public static void d(String msg) {
		log(Log.DEBUG, DEFAULT_TAG, msg, null);
	}

	public static void d(Throwable e) {
		log(Log.DEBUG, DEFAULT_TAG, null, e);
	}

	public static void d(String tag, String msg) {
		log(Log.DEBUG, tag, msg, null);
	}

	public static void d(String tag, Throwable e) {
		log(Log.DEBUG, tag, null, e);
	}

	public static void d(String tag, String msg, Throwable e) {
		log(Log.DEBUG, tag, msg, e);
	}

	public static void i(String tag, String msg) {
		log(Log.INFO, tag, msg, null);
	}

	public static void e(String tag, Throwable e) {
		log(Log.ERROR, tag, null, e);
	}

	public static void e(String tag, String msg, Throwable e) {
		log(Log.ERROR, tag, msg, e);
	}

	private static void log(int priority, String tag, String msg, Throwable e) {
		// Android priorities rise with severity, so e.g. a level of INFO filters out VERBOSE and
		// DEBUG.
		if (priority < level) {
			return;
		}
		if (msg == null) {
			// With no message the throwable's message is used; a throwable whose message is null
			// gives the text "null".
			msg = e == null ? "" : String.valueOf(e.getMessage());
		}
		if (showThread) {
			msg = "[" + Thread.currentThread().getName() + "] " + msg;
		}
		if (e != null) {
			// The stack trace goes after the thread prefix, on the following lines.
			msg = msg + "\n" + Log.getStackTraceString(e);
		}
		if (console) {
			Log.println(priority, tag, msg);
		}
		// Read once into a local so a concurrent config cannot swap it between the check and the
		// write.
		File file = logFile;
		if (file != null) {
			writeFile(file, priority, tag, msg);
		}
	}

	private static synchronized void writeFile(File file, int priority, String tag, String msg) {
		PrintWriter writer = null;
		try {
			// Any failure to open or write is swallowed, so logging never throws into the caller.
			writer = new PrintWriter(new FileWriter(file, true));
			// Each line holds a millisecond timestamp, the numeric priority, the tag and the
			// message, e.g. "3/YYIM: hello" after the time for a DEBUG call.
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
					+ " " + priority + "/" + tag + ": " + msg);
		} catch (Exception ignored) {
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
