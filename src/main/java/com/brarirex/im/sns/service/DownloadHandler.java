/*
 * Turns numeric download messages into notification updates and service actions on the thread that
 * created the handler: 0 installs the downloaded package, 1 reports percent progress, 2 removes
 * the notification, and 3 handles failure. DownloadTask posts these codes. The handler reads and
 * writes DownloadService fields such as notification, finished and listener.
 */
package com.brarirex.im.sns.service;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.brarirex.R;
import com.brarirex.im.sns.log.AppLog;

class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service) {
    	super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
        case 0:
            service.notificationManager.cancel(0);
            service.installApk();
	        break;
        case 1:
            int rate = msg.arg1;
            // Without a notification there is nothing to redraw, so only a completed rate of 100
            // or more still stops the service.
            if (service.notification == null){
	            if(rate >= 100){
                    service.stopSelf();
	            }
                break;
            }
            if (rate < 100) {
                RemoteViews contentView = service.notification.contentView;
                contentView.setTextViewText(R.id.tv_progress, rate + "%");
                contentView.setProgressBar(R.id.progressbar, 100, rate, false);
            }else{
                //下载完毕后变换通知形式
                AppLog.logInfo(getClass(),"下载完毕！！！");
                service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                service.notification.contentView = null;
                service.finished = true; //标记下载完成
                service.stopSelf();//停掉服务自身
            }
            // Reposts under the same id 0 that cases 0, 2 and 3 cancel, so both branches refresh a
            // single notification.
            service.notificationManager.notify(0, service.notification);
            break;
        case 2:
            service.notificationManager.cancel(0);
            break;
        case 3:
            //下载失败：去掉通知，停掉服务，告诉界面
            service.notificationManager.cancel(0);
            service.stopSelf();
            if (service.listener != null)
                service.listener.onUpdate("fail");
            break;
        default:break;
        }
    }
}
