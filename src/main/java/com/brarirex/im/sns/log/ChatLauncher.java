package com.brarirex.im.sns.log;

import android.content.Context;
import android.text.TextUtils;

import com.brarirex.util.CommonUtils;
import com.galnovex.sns.im.util.JUMPHelper;

/**
 * Starts a chat with a shop (its IM id comes from the backend) and answers the chat lists' questions
 * about ids and avatars.
 */
public class ChatLauncher {

	/** Looks up the shop's IM id, then opens the chat about target (flag: 0 buyer, 1 seller side). */
	public static void startChat(Context context, String shopId, Object target, String source, int flag) {
		AppLog.logInfo(ChatLauncher.class, "startChat from " + source);
		// The chat opens only in the callback, after the backend answers; source is only logged.
		CommonUtils.queryImCode(context, shopId, new ShopImIdListener(context, target, flag));
	}

	public static CharSequence formatMessage(String message) {
		// Null becomes empty text, so callers never get null.
		return message == null ? "" : message;
	}

	/** A message received from the user's own account on another device. */
	public static boolean isProtocolAccount(String id) {
		return JUMPHelper.isOwn(id);
	}

	public static boolean isSystemAccount(String id) {
		return JUMPHelper.isSystemChat(id);
	}

	public static boolean isSelf(String id) {
		return JUMPHelper.isOwn(id);
	}

	/** Download address of an avatar resource id; empty for none. */
	public static String getAvatarUrl(String avatar) {
		// A null or empty avatar gives "" without building a path.
		if (TextUtils.isEmpty(avatar)) {
			return "";
		}
		return JUMPHelper.getFullFilePath(avatar);
	}
}
