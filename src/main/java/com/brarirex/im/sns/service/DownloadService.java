/*
 * Android service that downloads an update from a URL supplied when the service is started, shows
 * an ongoing notification, and launches the package installer on a fixed APK path. Clients must
 * start the service before binding, because onStart creates the binder and the notification
 * manager that onBind and the notification code rely on. The binder's startDownload spawns a
 * thread that clears the cancel flag and runs downloadTask on yet another thread. Cancellation and
 * finished state are plain fields that clients read through the binder.
 */
package com.brarirex.im.sns.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brarirex.R;
import com.brarirex.im.sns.log.AppLog;

import java.io.File;

public class DownloadService extends Service {
    private static final int NOTIFICATION_ID = 0;
    private static final String DOWNLOAD_DIR = "/sdcard/365me/";
    private static final String APK_PATH = DOWNLOAD_DIR + "3GQQ_AppUpdate.apk";

    /**
     * Initialized from this during construction, so it refers to the service itself as a Context.
     */
    private Context context = DownloadService.this;
    private Thread downloadThread;
    NotificationManager notificationManager;
    Notification notification;
    int progress;
    String url;
    boolean cancelled;
    boolean finished = false;
    DownloadListener listener;

    Handler handler = new DownloadHandler(this);
    int lastReportedProgress = 0;

    private Runnable downloadTask = new DownloadTask(this);

    private DownloadBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        AppLog.logInfo(getClass(), "onBind~");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.logError(getClass(), "onDestroy~");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLog.logInfo(getClass(), "onUnbind~");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        AppLog.logInfo(getClass(), "downloadservice onRebind");
        super.onRebind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            url = intent.getStringExtra("URL");
        }
        // A new binder is created each time onStart runs; clients bound earlier keep the previous
        // instance, which still points at this same service.
        binder = new DownloadBinder();
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public class DownloadBinder extends Binder {
        final DownloadService service = DownloadService.this;

        public void startDownload() {
            // Skips starting when a download thread is still running; progress is reset before the
            // new thread is launched.
            if (downloadThread == null || !downloadThread.isAlive()) {
                progress = 0;
                (new StartDownloadThread(this)).start();
            }
        }

        public void showNotification() {
            showProgressNotification();
        }

        public void cancelDownload() {
            cancelled = true;
        }

        public int getProgress() {
            return progress;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isFinished() {
            return finished;
        }


        /**
         * Message 2 goes to the handler, so the dismissal runs on the thread that constructed the
         * service.
         */
        public void dismissNotification() {
            handler.sendEmptyMessage(2);
        }

        public void setListener(DownloadListener listener) {
            DownloadService.this.listener = listener;
        }

    }

    final void startDownload() {
        cancelled = false;
        startDownloadThread();
    }

    private void showProgressNotification() {
        long when = System.currentTimeMillis();
        notification = new Notification(R.drawable.about_logo, "开始下载", when);
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews
                (getPackageName(), R.layout.download_notification_layout);
        // Shows the text after the last slash of the URL, so a URL ending in /app.apk shows
        // app.apk followed by the downloading label; url must have been set by onStart first.
        contentView.setTextViewText(R.id.name, url.substring(url.lastIndexOf("/") + 1, url.length())+" 正在下载...");
        notification.contentView = contentView;

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    final void installApk() {
        File apkFile = new File(APK_PATH);
        // Returns silently when no file exists at the path, in which case the listener is not told
        // to finish.
        if (!apkFile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                "application/vnd.android.package-archive");

        context.startActivity(i);
        if (listener != null)
            listener.onUpdate("finish");
    }
}
