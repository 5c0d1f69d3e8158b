/*
 * Process-wide handler for uncaught exceptions. init must be called first: it stores the
 * application, saves the previous default handler and installs this object. On a crash, the stack
 * trace is always printed. If a previous handler was saved, the device model, OS release and trace
 * are also copied to the clipboard, toasts are shown, and after a 2 second wait an alarm schedules
 * WelcomeActivity. The tracked activities are then finished and the process exits. The saved
 * handler is only checked for null and is never called.
 */
package com.brarirex.applicationmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.brarirex.activity.WelcomeActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局捕捉异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Captured in init. If it was null, a crash only prints the stack trace.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private ApplicationEx application;

	private static CrashHandler instance;

	private CrashHandler() {
	}

	/**
	 * Lazily created singleton with no synchronization.
	 */
	public static CrashHandler getInstance() {

		if (instance == null)
			instance = new CrashHandler();

		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable infos) {

		
		infos.printStackTrace();
		if (defaultHandler != null) {

			/* 获取异常信息 */
			String errString = stackTraceToString(infos);

			/* 硬件信息 */
			String model = "model:" + Build.MODEL + "\n";
			String version = "version:" + Build.VERSION.RELEASE
					+ "\n\n";

			/* 复制的内容 */
			ClipboardManager clipboard = (ClipboardManager) application
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(null, model + version
					+ errString);
			clipboard.setPrimaryClip(clip);
			showToast(application, "复制异常信息成功");
			Log.i("365ME", errString);
			String signal = errString;
			if (signal != null && signal.contains("java.lang.OutOfMemoryError"))
				showToast(
						application,
						"当前的内存不足，请您关闭一些其他应用，为此给你带来不便，请谅解！");
			else
				showToast(
						application,
						"当前的内存不足，请您关闭一些其他应用，为此给你带来不便，请谅解！");
			Log.e("365ME", "全局异常信息 ：" + errString);

			try {
				// Gives the toast threads time to display before System.exit ends the process.
				Thread.sleep(2000);
			} catch (InterruptedException ex) {
				Log.e("365ME", "全局异常信息 ："
						+ ex.toString());
			}

			// 重启应用
			Intent intent = new Intent(application.getApplicationContext(),
					WelcomeActivity.class);
			PendingIntent restartIntent = PendingIntent.getActivity(
					application.getApplicationContext(), 0, intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);
			AlarmManager mgr = (AlarmManager) application
					.getSystemService(Context.ALARM_SERVICE);
			// RTC alarm 1 ms in the future. It fires after the process has exited and relaunches
			// WelcomeActivity.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1,
					restartIntent); // 1毫秒后重启应用
			// Finishes the activities held by the ApplicationEx list, not the ActivityStack.
			ApplicationEx.getOrCreateInstance().finishAllActivities();
			System.exit(0);
		}
	}

	public void init(ApplicationEx application) {
		this.application = application;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Each toast runs on a new thread with its own Looper, because the crashing thread may have
	 * none. Looper.loop blocks that thread until the process exits.
	 */
	private void showToast(final Context context, final CharSequence text) {
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}.start();
	}

	/**
	 * Captures the full printed trace, including causes, as a String.
	 */
	private String stackTraceToString(Throwable throwable) {
		StringWriter stackTraceWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stackTraceWriter);
		throwable.printStackTrace(printWriter);
		printWriter.close();

		return stackTraceWriter.toString();
	}
}
