/*
 * Keeps three int settings (chatTop, chatDisturb, showMemberName) for one chat and one user, and
 * maps them to and from a database row. The chatId constructor builds defaults for the session
 * user. toContentValues writes the row with IDs passed through JUMPHelper.getFullId, and the
 * Cursor constructor reads it back through getBareId. The column-name constants tie the two
 * directions together, so a column change must be made in both.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;

public class YYChatGroupExtra extends BaseEntity implements BaseColumns {
	private static final long serialVersionUID = 2285416146962621252L;

	public static final String USER_ID = "user_id";

	public static final String CHAT_ID = "chat_id";

	public static final String CHAT_TOP = "chat_top";

	public static final String CHAT_DISTURB = "chat_disturb";

	public static final String SHOW_MEMBER_NAME = "show_member_name";

	/**
	 * Flag values 0 and 1 held in the three settings; the setters accept any int, and a row stores
	 * the number exactly as given.
	 */
	public static int SETTING_OFF = 0;
	public static int SETTING_ON = 1;

	private String userId;

	private String chatId;

	private int chatTop;

	private int chatDisturb;

	private int showMemberName;

	public YYChatGroupExtra() {
	}

	/**
	 * Defaults for a chat with no stored row: chatTop and chatDisturb off, showMemberName on.
	 */
	public YYChatGroupExtra(String chatId) {

		setUserId(YYIMSessionManager.getInstance().getUserId());
		setChatId(chatId);
		setChatTop(SETTING_OFF);
		setChatDisturb(SETTING_OFF);
		setShowMemberName(SETTING_ON);
	}

	/**
	 * Reads every column back; the IDs go through JUMPHelper.getBareId, mirroring the getFullId
	 * used in toContentValues.
	 */
	public YYChatGroupExtra(Cursor cursor) {

		setUserId(JUMPHelper.getBareId(YMDbUtil.getString(cursor, USER_ID)));
		setChatId(JUMPHelper.getBareId(YMDbUtil.getString(cursor, CHAT_ID)));
		setChatTop(YMDbUtil.getInt(cursor, CHAT_TOP));
		setChatDisturb(YMDbUtil.getInt(cursor, CHAT_DISTURB));
		setShowMemberName(YMDbUtil.getInt(cursor, SHOW_MEMBER_NAME));
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();

		values.put(USER_ID, JUMPHelper.getFullId(getUserId()));
		values.put(CHAT_ID, JUMPHelper.getFullId(getChatId()));
		values.put(CHAT_DISTURB, getChatDisturb());
		values.put(CHAT_TOP, getChatTop());
		values.put(SHOW_MEMBER_NAME, getShowMemberName());

		return values;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChatId() {
		return chatId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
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

	public int getShowMemberName() {
		return showMemberName;
	}

	public void setShowMemberName(int showMemberName) {
		this.showMemberName = showMemberName;
	}

	@Override
	public String toString() {
		return "YYChatGroupExtra{" +
				"userId='" + userId + '\'' +
				", chatId='" + chatId + '\'' +
				", chatTop=" + chatTop +
				", chatDisturb=" + chatDisturb +
				", showMemberName=" + showMemberName +
				'}';
	}

	/**
	 * Compares all five fields after super.equals; hashCode below uses the same fields, so equal
	 * settings hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof YYChatGroupExtra)) return false;
		if (!super.equals(o)) return false;

		YYChatGroupExtra extra = (YYChatGroupExtra) o;

		if (getChatTop() != extra.getChatTop()) return false;
		if (getChatDisturb() != extra.getChatDisturb()) return false;
		if (getShowMemberName() != extra.getShowMemberName()) return false;
		if (getUserId() != null ? !getUserId().equals(extra.getUserId()) : extra.getUserId() != null) return false;
		return getChatId() != null ? getChatId().equals(extra.getChatId()) : extra.getChatId() == null;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
		result = 31 * result + (getChatId() != null ? getChatId().hashCode() : 0);
		result = 31 * result + getChatTop();
		result = 31 * result + getChatDisturb();
		result = 31 * result + getShowMemberName();
		return result;
	}
}
