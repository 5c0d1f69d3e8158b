/*
 * Holds one chat message and converts it to and from rows of the message and recent-chat tables.
 * On read, the row's self, conversation and other-party columns are turned back into fromId and
 * toId according to direction and chat type. On write, getChatId picks the conversation id, and
 * getKeyInfo and isAT fill the search and mention columns from the parsed content. The content
 * stays as the JSON string in message, and getChatContent parses it again through YYMessageContent
 * on each call.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.util.IDMaker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一条聊天消息（对应消息表的一行）
 */
public class YYMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer _id;
	private String uuid;
	private String pid;
	private String fromId;
	private String toId;
	private String oppoId;
	/**
	 * A new message defaults to received (0), status 0 and type 2, the text type.
	 */
	private Integer direction = 0;
	private String message;
	private Integer status = 0;
	private Integer res_status = 0;
	private Integer specific_status = 0;
	private Integer type = 2;
	private String chat_type;
	private String res_local;
	private String res_thumb_local;
	private String res_original_local;
	private long date;
	private String res;
	private int at;
	/**
	 * Filled only by the cursor constructor, and only when withUser is true.
	 */
	private YYUser user;
	private Map<String, Object> extendValues = new HashMap<String, Object>();

	public YYMessage() {
	}

	/**
	 * @param withUser 是否同时取出对方（发送方）的用户信息
	 */
	public YYMessage(Cursor cursor, boolean withUser) {
		_id = YMDbUtil.getInt(cursor, "_id");
		uuid = YMDbUtil.getString(cursor, "UUID");
		pid = YMDbUtil.getString(cursor, "pid");
		direction = YMDbUtil.getInt(cursor, "direction");
		String self = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "self_id"));
		String group = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "group_chat_id"));
		oppoId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "opposite_id"));
		chat_type = YMDbUtil.getString(cursor, "chat_type");
		// A sent row runs from self to the conversation; a received row comes from the group in
		// group chat, otherwise from the other party, and goes to self. For example, a received
		// groupchat row with group_chat_id g1 and opposite_id alice gives fromId g1, toId self and
		// oppoId alice.
		if (direction.intValue() == 1) {
			fromId = self;
			toId = group;
		} else {
			fromId = "groupchat".equals(chat_type) ? group : oppoId;
			toId = self;
		}
		message = YMDbUtil.getString(cursor, "message");
		status = YMDbUtil.getInt(cursor, "status");
		res_status = YMDbUtil.getInt(cursor, "res_status");
		specific_status = YMDbUtil.getInt(cursor, "specific_status");
		type = YMDbUtil.getInt(cursor, "type");
		res_local = YMDbUtil.getString(cursor, "res_local");
		res_thumb_local = YMDbUtil.getString(cursor, "res_thumb_local");
		res_original_local = YMDbUtil.getString(cursor, "res_original_local");
		date = YMDbUtil.getLong(cursor, "date");
		res = YMDbUtil.getString(cursor, "res");
		// ISAT holds the stored result of isAT, so a row saved with 1 reports isAT true without
		// parsing the content again.
		at = YMDbUtil.getInt(cursor, "ISAT");
		if (withUser && oppoId != null) {
			// Makes one user lookup per row when asked, keyed by the bare other-party id.
			user = YYIMChatManager.getInstance().queryUser(oppoId);
		}
	}

	/**
	 * 填充群成员变化（加入、退出、改名等）的提示消息：类型 1001，来自群，对方为变化的成员
	 *
	 * @param specificStatus 变化类别（如 102 加入、104 改名）
	 */
	public void initChatGroupMemberAddedMessage(String content, String groupId, String memberId, int specificStatus, long date) {
		// Gets a fresh packet id so that each notice is a distinct message.
		this.pid = IDMaker.makeId();
		this.message = content;
		this.type = 1001;
		this.chat_type = "groupchat";
		// With direction 0 and chat type groupchat, getChatId returns fromId, so the notice is
		// filed under the group while oppoId keeps the member.
		this.fromId = groupId;
		this.toId = YYIMSessionManager.getInstance().getUserId();
		this.oppoId = memberId;
		this.direction = 0;
		this.status = 2;
		this.specific_status = specificStatus;
		this.date = date;
	}

	/**
	 * 消息表的一行。会话 id（group_chat_id）为对方或群，opposite_id 为消息的另一方（群聊时为发送者）
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("UUID", uuid);
		values.put("pid", pid);
		// self_id is always the current session user, not fromId or toId. _id is never written.
		// The cursor constructor rebuilds fromId and toId from these three ids plus direction.
		values.put("self_id", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		values.put("opposite_id", JUMPHelper.getFullId(oppoId));
		values.put("group_chat_id", JUMPHelper.getFullId(getChatId()));
		values.put("direction", direction);
		values.put("message", message);
		values.put("status", status);
		values.put("res_status", res_status);
		values.put("specific_status", specific_status);
		values.put("type", type);
		values.put("chat_type", chat_type);
		values.put("res_local", res_local);
		values.put("res_thumb_local", res_thumb_local);
		values.put("res_original_local", res_original_local);
		values.put("date", date);
		values.put("res", res);
		// isAT and getKeyInfo each parse the message JSON again.
		values.put("ISAT", isAT() ? 1 : 0);
		values.put("KEYINFO", getKeyInfo());
		return values;
	}

	/**
	 * 最近会话表的一行（同消息表的列）
	 */
	public ContentValues toRCContentValues() {
		return toContentValues();
	}

	/**
	 * @return 会话 id：发出的为接收方，收到的群聊为群，其余为对方
	 */
	private String getChatId() {
		// Sent to bob gives bob; received in group g1 gives g1 from fromId; received in a
		// one-to-one chat gives oppoId. A null direction counts as received.
		if (direction != null && direction.intValue() == 1) {
			return toId;
		}
		return "groupchat".equals(chat_type) ? fromId : oppoId;
	}

	/**
	 * @return 供检索的文字：文字消息的内容或文件名
	 */
	private String getKeyInfo() {
		YYMessageContent content = getChatContent();
		// Text (type 2) is searched by its body and a file (type 4) by its file name; every other
		// type, and a null type, gets null.
		if (type != null && type.intValue() == 2) {
			return content.getMessage();
		}
		if (type != null && type.intValue() == 4) {
			return content.getFileName();
		}
		return null;
	}

	public YYMessageContent getChatContent() {
		YYMessageContent content = YYMessageContent.parse(message);
		// Content type 0, the default when the JSON has no type, is replaced by the message's
		// type, and a non-zero content type wins. The comparison unboxes the Integer that getType
		// returns.
		if (type != null && content.getType() == 0) {
			content.setType(type.intValue());
		}
		return content;
	}

	/**
	 * @return 是否 @ 了自己（或已标记为 @）
	 */
	public boolean isAT() {
		// A stored or set flag above 0 wins; otherwise the method checks the mention list from the
		// content.
		if (at > 0) {
			return true;
		}
		List<String> atUser = getChatContent().getAtUser();
		String self = YYIMSessionManager.getInstance().getUserId();
		if (atUser == null || self == null) {
			return false;
		}
		for (String u : atUser) {
			// Mentions compare by bare id, ignoring case, against the session user id.
			if (self.equalsIgnoreCase(JUMPHelper.getBareId(u))) {
				return true;
			}
		}
		return false;
	}

	public void setAt(int at) {
		this.at = at;
	}

	public boolean isGroupChat() {
		return "groupchat".equals(chat_type);
	}

	public boolean isPubAccountChat() {
		return "pubaccountchat".equals(chat_type);
	}

	public boolean isSystemChat() {
		return "systemchat".equals(chat_type);
	}

	public void setExtendValue(String key, Object value) {
		extendValues.put(key, value);
	}

	public YYUser getUser() {
		return user;
	}

	public Integer get_id() {
		return _id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getOppoId() {
		return oppoId;
	}

	public void setOppoId(String oppoId) {
		this.oppoId = oppoId;
	}

	public Integer getDirection() {
		return direction;
	}

	public void setDirection(Integer direction) {
		this.direction = direction;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getRes_status() {
		return res_status;
	}

	public void setRes_status(Integer res_status) {
		this.res_status = res_status;
	}

	public Integer getSpecific_status() {
		return specific_status;
	}

	public void setSpecific_status(Integer specific_status) {
		this.specific_status = specific_status;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getChat_type() {
		return chat_type;
	}

	public void setChat_type(String chat_type) {
		this.chat_type = chat_type;
	}

	public String getRes_local() {
		return res_local;
	}

	public void setRes_local(String res_local) {
		this.res_local = res_local;
	}

	public String getRes_thumb_local() {
		return res_thumb_local;
	}

	public void setRes_thumb_local(String res_thumb_local) {
		this.res_thumb_local = res_thumb_local;
	}

	public String getRes_original_local() {
		return res_original_local;
	}

	public void setRes_original_local(String res_original_local) {
		this.res_original_local = res_original_local;
	}

	/**
	 * Boxes the primitive date, so this never returns null.
	 */
	public Long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setRes(String res) {
		this.res = res;
	}
}
