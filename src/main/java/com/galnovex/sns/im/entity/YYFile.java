/*
 * Builds a file record either from a chat message or from a file table row; from a message, it
 * takes name, size, extension and attach id from the parsed content. It writes the record back
 * with the signed-in user in jid. The other party is stored through JUMPHelper.getFullId and read
 * back through getBareId.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;

import java.io.Serializable;

/**
 * 聊天中收发的文件（表 file），jid 为当前用户，direction 1 为发出、0 为收到
 */
public class YYFile implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String fileName;
	private long fileSize;
	private String fileExt;
	private String filePath;
	private String attachId;
	private String oppoId;
	private String chatType;
	private int direction;
	private long date;
	private String pid;

	public YYFile(YYMessage message) {
		YYMessageContent content = message.getChatContent();
		fileName = content.getFileName();
		fileSize = content.getFileSize();
		fileExt = content.getFileExtension();
		attachId = content.getAttachId();
		filePath = message.getRes_local();
		// A null direction counts as received (0).
		direction = message.getDirection() == null ? 0 : message.getDirection().intValue();
		// For a sent message (1) the other party is the recipient; otherwise it is the sender. For
		// a received group message read from the message table, fromId is the group, so the group
		// becomes oppoId.
		oppoId = direction == 1 ? message.getToId() : message.getFromId();
		chatType = message.getChat_type();
		date = message.getDate();
		pid = message.getPid();
	}

	public YYFile(Cursor cursor) {
		id = YMDbUtil.getInt(cursor, "_id");
		fileName = YMDbUtil.getString(cursor, "file_name");
		fileSize = YMDbUtil.getLong(cursor, "file_size");
		fileExt = YMDbUtil.getString(cursor, "file_ext");
		filePath = YMDbUtil.getString(cursor, "local_path");
		attachId = YMDbUtil.getString(cursor, "attach_id");
		oppoId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "oppo_id"));
		chatType = YMDbUtil.getString(cursor, "chat_type");
		direction = YMDbUtil.getInt(cursor, "direction");
		date = YMDbUtil.getLong(cursor, "date");
		pid = YMDbUtil.getString(cursor, "pid");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("file_name", fileName);
		values.put("file_size", fileSize);
		values.put("file_ext", fileExt);
		values.put("local_path", filePath);
		values.put("attach_id", attachId);
		values.put("oppo_id", JUMPHelper.getFullId(oppoId));
		values.put("chat_type", chatType);
		values.put("direction", direction);
		values.put("date", date);
		values.put("pid", pid);
		// jid is taken from the session at write time, not from the object, and the cursor
		// constructor does not read it back; _id is left out.
		values.put("jid", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		return values;
	}

	public int getId() {
		return id;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getOppoId() {
		return oppoId;
	}

	public long getDate() {
		return date;
	}

	/**
	 * @return 文件的下载地址
	 */
	public String getFileUrl() {
		// Passes attachId as is, null included, to JUMPHelper.getFullFilePath.
		return JUMPHelper.getFullFilePath(attachId);
	}
}
