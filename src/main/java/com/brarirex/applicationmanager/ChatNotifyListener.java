/*
 * Supplies the IM library with the content of new-message notifications. The icon and icon level
 * are 0, and the title and total text are null. The message body is a summary of the chat content.
 * What a tap opens depends on the user's preview setting.
 */
package com.brarirex.applicationmanager;

import android.content.Intent;

import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.log.MessageSummary;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.message.YYMessageNotifyListener;

/**
 * 新消息通知栏设置
 */
class ChatNotifyListener implements YYMessageNotifyListener {

	final ApplicationEx application;

	ChatNotifyListener(ApplicationEx application) {
		this.application = application;
	}

	@Override
	public int getNotificationIcon() {
		return 0;
	}

	@Override
	public int getNotificationIconLevel() {
		return 0;
	}

	@Override
	public String getNotificationTitle(YYMessage message) {
		return null;
	}

	@Override
	public String getNotificationMessage(YYMessage message) {
		// Builds a summary of the message's chat content with the application as context and casts
		// the result to String.
		return (String) MessageSummary.getSummary(application,
				message.getChatContent(), false);
	}

	@Override
	public String getNotificationTotal(YYMessage message, int totalMessage,
			int totalUser) {
		return null;
	}

	@Override
	public Intent getNotificationResponse(YYMessage message) {
		// With preview on, a tap opens ChatActivity and passes the sender id and chat type as
		// extras. With preview off, a tap opens the app's own launch intent.
		if (YYIMChatManager.getInstance().getYmSettings().isNewmsgPreview()) {
			Intent notificationIntent = new Intent(application, ChatActivity.class);
			notificationIntent.putExtra("EXTRA_CHAT_GROUP_ID", message.getFromId());
			notificationIntent.putExtra("EXTRA_CHAT_GROUP_TYPE", message.getChat_type());
			return notificationIntent;
		} else {
			String pkg = application.getPackageName();
			// getLaunchIntentForPackage returns null if the package has no launcher activity.
			return application.getPackageManager().getLaunchIntentForPackage(pkg);
		}
	}

}
