/*
 * Handles push SDK broadcasts carrying a MsgBean under PushReceiverManager.MSG_BEAN and acts on
 * its message type. Type 1 is only logged. Type 3 is a business message whose JSON parameters Gson
 * parses into YYPushDataBean. When NTS is "2", the listener held by PushReFreshBean refreshes the
 * screen, but only if the top activity is an order, product, refund or main screen. Otherwise a
 * notification is posted whose tap broadcasts the raw JSON and the parsed bean.
 */
package com.brarirex.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import com.google.gson.Gson;
import com.brarirex.R;
import com.brarirex.bean.PushReFreshBean;
import com.brarirex.bean.YYPushDataBean;
import com.brarirex.util.AppConstants;
import com.yy.push.bean.MsgBean;
import com.yy.push.bean.ReceivedProfessionalWorkMsgBean;
import com.yy.push.manager.PushReceiverManager;
import com.yy.push.tool.LogUtil;

/**
 * 接收PushSDK service传递的消息
 *
 */
public class YYPushBroadcastReceiver extends BroadcastReceiver {

	public static String TAG= "YYPushBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.packlogI(TAG, "onReceive");

		MsgBean bean= (MsgBean) intent.getSerializableExtra(PushReceiverManager.MSG_BEAN);
		// Types other than 1 and 3 match no case and are ignored.
		switch (bean.getMsgType()) {

			case 1:
				Log.i(TAG, "onReceive: 获得认证消息"+bean.toString());
				break;

			case 3:

				ReceivedProfessionalWorkMsgBean workBean = (ReceivedProfessionalWorkMsgBean) bean;
				if(workBean.getMsgType() == 3){
					/** 收到服务器推送下行的用户消息 **/

					String params=workBean.getParamJson();

					YYPushDataBean pushInfo = new Gson().fromJson(params, YYPushDataBean.class);

					if(!TextUtils.isEmpty(pushInfo.getNTS()) && "2".equals(pushInfo.getNTS())){ //是否在对应的页面在通知页进行刷新

						ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
						List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
						// With no running task, className stays empty, so no screen name below
						// matches and nothing is refreshed.
						ComponentName cn = (tasks == null || tasks.isEmpty()) ? null : tasks.get(0).topActivity;
						String className = cn != null ? cn.getClassName() : "";

						// Matching uses contains, so any class name that holds one of these
						// strings also counts.
						if(className.contains("MyOrderAllActivity")
								|| className.contains("MyOrderSellAllActivity")
								|| className.contains("MainFragmentActivity")
								|| className.contains("ProductDetailsActivity")
								|| className.contains("RefundActivity") ){
							// 获取实例

							PushInformationListener pushInformationTask = PushReFreshBean.getInstance().getPushInformationTask();
							// No refresh happens while no screen has registered a listener.
							if(pushInformationTask != null){
								pushInformationTask.refresh();

							}
						}

					}else{

						//弹出通知
						Intent pushIntent = new Intent("android.intent.action.NotificationReceiveraaaaa");
						pushIntent.putExtra("paramJson",params);
						pushIntent.putExtra("YYPushDataBean",pushInfo);

						// Each notification takes two counter values: with version at 5, the
						// request code is 5, the notification id is 6 and version ends at 7, so
						// earlier PendingIntents and notifications are neither reused nor
						// replaced.
						PendingIntent infoIntent = PendingIntent.getBroadcast(context,AppConstants.version++, pushIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

						NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
						builder.setContentTitle("MallApp").setTicker("").setContentText(workBean.getContent()).setContentIntent(infoIntent)
								.setSmallIcon(R.drawable.logo_icon).setDefaults(0).setAutoCancel(true);

						//发出通知
						((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(AppConstants.version++, builder.getNotification());
					}
				}

				// **接收消息
				LogUtil.packlogI(TAG, "ReceivedProfessionalWorkMsgBean");
				break;
		}
	}

	private void cancelNotification(Context context) {
		// 关闭通知
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
	}
}
