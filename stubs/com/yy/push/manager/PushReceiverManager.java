// Stand-in for the outside push client library com.yy.push: hands each received message to the app as a broadcast
// (action ACTION_RECEIVE, limited to the app's package) carrying the MsgBean under MSG_BEAN.
package com.yy.push.manager;

import android.content.Context;
import android.content.Intent;

import com.yy.push.bean.MsgBean;

public class PushReceiverManager {
	public static final String ACTION_RECEIVE = "com.yy.push.action.RECEIVE_MESSAGE";
	public static final String MSG_BEAN = "msg_bean";

	static void deliver(Context context, MsgBean bean) {
		Intent intent = new Intent(ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(MSG_BEAN, bean);
		context.sendBroadcast(intent);
	}
}
