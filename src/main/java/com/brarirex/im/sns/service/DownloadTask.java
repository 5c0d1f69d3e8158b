/*
 * Downloads the service's URL over HTTP into a fixed APK file on external storage, blocking on
 * network reads, so it belongs off the main thread. Progress, completion and failure reach
 * DownloadHandler as message codes 1, 0 and 3. The progress, lastReportedProgress and cancelled
 * values are service fields shared with other code.
 */
package com.brarirex.im.sns.service;

import android.os.Message;

import com.brarirex.im.sns.log.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
    final DownloadService service;

    DownloadTask(DownloadService service) {
    	this.service = service;
	}

	public void run() {
        try {
        	URL url = new URL(service.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            File file = new File("/sdcard/365me/");
            if (!file.exists()) {
                file.mkdirs();
            }
            File apkFile = new File("/sdcard/365me/3GQQ_AppUpdate.apk");
            FileOutputStream fos = new FileOutputStream(apkFile);
            int count = 0;
            byte[] buffer = new byte[1024];
            while (true) {
                int numread = is.read(buffer);
                count += numread;
                // Percent is bytes so far over Content-Length, truncated; with 2048 bytes in
                // total, one 1024-byte read gives (1024/2048)*100 = 50.
                service.progress = (int)(((float)count / length) * 100);
                Message msg = service.handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = service.progress;
                // Reports only when progress has risen by at least one point since the last
                // report, so small reads do not flood the handler and listener.
                if(service.progress >= service.lastReportedProgress + 1){
                    AppLog.logInfo(getClass(),"progress:"+ service.progress);
                    service.handler.sendMessage(msg);
                    service.lastReportedProgress = service.progress;
                    if (service.listener != null)
                        service.listener.onUpdate(service.progress);
                }
                // A non-positive read ends the stream: code 0 starts the install, and cancelled is
                // set so the loop exits.
                if (numread <= 0) {
                    service.handler.sendEmptyMessage(0);
                    service.cancelled = true;
                    break;
                }
                fos.write(buffer, 0, numread);
                if (service.cancelled) break;
            }
            fos.close();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            service.handler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            service.handler.sendEmptyMessage(3);
        }
    }
}
