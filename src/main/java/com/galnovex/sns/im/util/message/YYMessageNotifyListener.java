/*
 * Supplied by the app to build new-message notifications: the icon and its level, the title and
 * text for a message, a summary text for the message and user totals, and the intent to run when
 * it is tapped.
 */
package com.galnovex.sns.im.util.message;

import android.content.Intent;

import com.galnovex.sns.im.entity.YYMessage;

/**
 * 由应用提供新消息通知的图标、标题、内容和点击后的 Intent
 */
public interface YYMessageNotifyListener {

	int getNotificationIcon();

	int getNotificationIconLevel();

	String getNotificationTitle(YYMessage message);

	String getNotificationMessage(YYMessage message);

	String getNotificationTotal(YYMessage message, int totalMessage, int totalUser);

	Intent getNotificationResponse(YYMessage message);
}
