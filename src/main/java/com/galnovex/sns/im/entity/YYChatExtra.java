/*
 * Maps one chat's pin and do-not-disturb flags for the current session user to and from a
 * chat_extra row. New objects start with both flags at SETTING_OFF. The cursor constructor passes
 * ids through JUMPHelper.getBareId and toContentValues passes them through getFullId, so in-memory
 * ids come from the first and stored ids from the second.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;

/**
 * 单聊的个人设置（置顶、免打扰），对应表 chat_extra
 */
public class YYChatExtra {

	public static final String USER_ID = "user_id";
	public static final String CHAT_ID = "chat_id";
	public static final String CHAT_TOP = "chat_top";
	public static final String CHAT_DISTURB = "chat_disturb";

	/**
	 * These are the values held in chat_top and chat_disturb.
	 */
	public static int SETTING_OFF = 0;
	public static int SETTING_ON = 1;

	private String userId;
	private String chatId;
	private int chatTop;
	private int chatDisturb;

	public YYChatExtra(String chatId) {
		// The owner is fixed to whoever is signed in when the object is made, and no setter
		// changes it.
		this.userId = YYIMSessionManager.getInstance().getUserId();
		this.chatId = chatId;
		this.chatTop = SETTING_OFF;
		this.chatDisturb = SETTING_OFF;
	}

	public YYChatExtra(Cursor cursor) {
		this.userId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, USER_ID));
		this.chatId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, CHAT_ID));
		this.chatTop = YMDbUtil.getInt(cursor, CHAT_TOP);
		this.chatDisturb = YMDbUtil.getInt(cursor, CHAT_DISTURB);
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(USER_ID, JUMPHelper.getFullId(userId));
		values.put(CHAT_ID, JUMPHelper.getFullId(chatId));
		values.put(CHAT_TOP, chatTop);
		values.put(CHAT_DISTURB, chatDisturb);
		return values;
	}

	public String getChatId() {
		return chatId;
	}

	public int getChatTop() {
		return chatTop;
	}

	public void setChatTop(int chatTop) {
		this.chatTop = chatTop;
	}

	public int getChatDisturb() {
		return chatDisturb;
	}

	public void setChatDisturb(int chatDisturb) {
		this.chatDisturb = chatDisturb;
	}
}
