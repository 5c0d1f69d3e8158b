/*
 * Models one chat group for the signed-in user and converts it between a MUCItem list entry, a
 * MUCDetailInfoResultPacket, a database Cursor row, and a plain ID-and-name form. toContentValue
 * writes the fields under the column-name constants, and the Cursor constructor reads the same
 * columns back, so the two directions must change together. Every constructor except the Cursor
 * one takes userId from YYIMSessionManager, and three of them ask YYIMChatManager whether the
 * group is already known or collected to choose state and type. Equality and hashing cover every
 * field, including state and the tags array.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MUCItem;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;

import java.util.Arrays;

import org.jump.util.StringUtils;

public class YYChatGroup extends BaseEntity implements BaseColumns,IUser {

	private static final long serialVersionUID = 7864669787778762191L;
	/**
	 * Column keys written by toContentValue and read by the Cursor constructor; note that USER_ID
	 * maps to the column "jid".
	 */
	public static final String CHAT_GROUP_NAME = "chat_group_name";
	public static final String CHAT_GROUP_ID = "chat_group_id";
	public static final String USER_ID = "jid";
	public static final String IS_SUPPER_CHATGROUP = "IS_SUPPER_CHATGROUP";
	public static final String MEMBER_COUNT = "MEMBER_COUNT";
	public static final String CHAT_GROUP_TYPE = "chat_group_type";
	public static final String TAG1 = "tag1";
	public static final String TAG2 = "tag2";
	public static final String TAG3= "tag3";
	public static final String TAG4 = "tag4";
	public static final String TAG5 = "tag5";

	/**
	 * type takes COMMON_TYPE or COLLECT_TYPE and state takes STATE_UNJOIN or STATE_JOIN; both
	 * pairs are 0 and 1, and the setters do not check the range.
	 */
	public static final int COMMON_TYPE = 0;
	public static final int COLLECT_TYPE = 1;
	public static final int STATE_UNJOIN = 0;
	public static final int STATE_JOIN = 1;

	/**
	 * Only the ordinals are used: common is 0 and supper is 1, stored in the IS_SUPPER_CHATGROUP
	 * column, so reordering these constants would change what stored rows mean.
	 */
	public static enum  SupperGroupType
	{
		common,supper
	}
	private String userId;
	private String chatGroupName;

	private String chatGroupId;

	private int state;

	private int type;
	/**
	 * Up to five tags are persisted, one per TAG1 to TAG5 column; null is allowed and is written
	 * as five empty strings.
	 */
	private String[] tags;
	/**是否为超大群组  
	 * @see YYChatGroup.SupperGroupType*/
	private boolean isSupperChatGroup;
	private int memberCount;
	public boolean isSupperChatGroup() {
		return isSupperChatGroup;
	}
	public void setIsSupperChatGroup(boolean isSupperChatGroup) {
		this.isSupperChatGroup = isSupperChatGroup;
	}
	public int getMemberCount() {
		return memberCount;
	}
	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}
	/**
	 * 设置群组类型
	 * 
	 * @param type
	 *            {@link #COMMON_TYPE}
	 *            , {@link #COLLECT_TYPE}
	 * 
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 群组是类型 {@link #COMMON_TYPE}, {@link #COLLECT_TYPE} {@link YYChatGroup}
	 * 
	 * @return
	 */
	public int getType() {
		return type;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Writes userId, not chatGroupId, even though getId returns the chat group ID, so this is not
	 * the setter for getId.
	 */
	public void setId(String id) {
		this.userId = id;
	}

	public String getChatGroupName() {
		return chatGroupName;
	}

	public void setChatGroupName(String chatGroupName) {
		this.chatGroupName = chatGroupName;
	}

	public String getChatGroupId() {
		return chatGroupId;
	}

	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}

	/**
	 * Builds a row for the chat group table; IDs pass through JUMPHelper.getFullId here and
	 * through getBareId when the Cursor constructor reads them back.
	 */
	public ContentValues toContentValue() {
		ContentValues values = new ContentValues();

		values.put(USER_ID, JUMPHelper.getFullId(getUserId()));
		values.put(CHAT_GROUP_ID, JUMPHelper.getFullId(chatGroupId));
		values.put(CHAT_GROUP_NAME, chatGroupName);
		values.put(CHAT_GROUP_TYPE, getType());
		// The boolean is stored as the enum ordinal, so true becomes 1 and false becomes 0.
		values.put(IS_SUPPER_CHATGROUP, isSupperChatGroup()?SupperGroupType.supper.ordinal():SupperGroupType.common.ordinal());
		values.put(MEMBER_COUNT, getMemberCount());
		if (tags == null) {
			values.put(TAG1, "");
			values.put(TAG2, "");
			values.put(TAG3, "");
			values.put(TAG4, "");
			values.put(TAG5, "");
		} else {
			// Copies tags by position into the five columns, filling missing positions with an
			// empty string and ignoring entries past the fifth; for tags {"a","b"} the row gets
			// tag1 "a", tag2 "b" and tag3 to tag5 "".
			for (int i = 0; i < 5; i++) {

				switch (i) {
				case 0:
					if (tags.length > i) {
						values.put(TAG1, tags[i]);
					} else {
						values.put(TAG1, "");
					}
					break;
				case 1:
					if (tags.length > i) {
						values.put(TAG2, tags[i]);
					} else {
						values.put(TAG2, "");
					}
					break;
				case 2:
					if (tags.length > i) {
						values.put(TAG3, tags[i]);
					} else {
						values.put(TAG3, "");
					}
					break;
				case 3:
					if (tags.length > i) {
						values.put(TAG4, tags[i]);
					} else {
						values.put(TAG4, "");
					}
					break;
				case 4:
					if (tags.length > i) {
						values.put(TAG5, tags[i]);
					} else {
						values.put(TAG5, "");
					}
					break;

				}
			}
		}

		return values;
	}

	/**
	 * Builds a group from a list entry; type is taken straight from item.getCollected() with no
	 * mapping.
	 */
	public YYChatGroup(MUCItem item) {
		this.userId = YYIMSessionManager.getInstance().getUserId();
		this.chatGroupName = item.getName();
		this.chatGroupId = JUMPHelper.getBareId(item.getJid());
		setType(item.getCollected());
		this.tags = item.getTag();

		// State is STATE_JOIN only when YYIMChatManager already returns a group for this bare ID,
		// otherwise STATE_UNJOIN; chatGroupId has to be assigned before this lookup.
		YYChatGroup chatGroup = YYIMChatManager.getInstance()
				.getChatGroupById(chatGroupId);

		if (null != chatGroup) {
			setState(STATE_JOIN);
		} else {
			setState(STATE_UNJOIN);
		}
		setIsSupperChatGroup(item.isSuperLarge());
		this.memberCount = item.getNumberOfMembers();
	}
	/**
	 * Builds a group from a detail reply: the group ID comes from the packet sender, type comes
	 * from the local collected check, and state is always STATE_JOIN.
	 */
	public YYChatGroup(MUCDetailInfoResultPacket item) {
		this.userId = YYIMSessionManager.getInstance().getUserId();
		this.chatGroupId = JUMPHelper.getBareId(item.getFrom());
		this.chatGroupName = item.getNaturalLanguageName();
		
		setType(YYIMChatManager.getInstance().isCollectedChatGroup(chatGroupId)? YYChatGroup.COLLECT_TYPE: YYChatGroup.COMMON_TYPE);
		
		setState(STATE_JOIN);
		
		this.tags = item.getTag();
		setIsSupperChatGroup(item.isSuperLarge());
		this.memberCount = item.getNumberOfMembers();
	}



	/**
	 * Reads a row written by toContentValue. tags always becomes a five-element array, and state
	 * is always STATE_JOIN because no state column is read.
	 */
	public YYChatGroup(Cursor cursor) {

		this.userId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, USER_ID));
		this.chatGroupId = JUMPHelper.getBareId(YMDbUtil.getString(cursor,
				CHAT_GROUP_ID));
		this.chatGroupName = YMDbUtil.getString(cursor, CHAT_GROUP_NAME);
		this.type = YMDbUtil.getInt(cursor, CHAT_GROUP_TYPE);
		this.tags = new String[5];
		tags[0] = YMDbUtil.getString(cursor, TAG1);
		tags[1] = YMDbUtil.getString(cursor, TAG2);
		tags[2] = YMDbUtil.getString(cursor, TAG3);
		tags[3] = YMDbUtil.getString(cursor, TAG4);
		tags[4] = YMDbUtil.getString(cursor, TAG5);
		setState(STATE_JOIN);

		setMemberCount(YMDbUtil.getInt(cursor, MEMBER_COUNT));
		// Only a stored value equal to the supper ordinal (1) reads as true; any other number
		// reads as false.
		setIsSupperChatGroup(YMDbUtil.getInt(cursor, IS_SUPPER_CHATGROUP)==SupperGroupType.supper.ordinal() );
	}

	/**
	 * Sets only userId from the session; every other field keeps its Java default (null, 0 or
	 * false), so type is COMMON_TYPE and state is STATE_UNJOIN.
	 */
	public YYChatGroup() {
		super();
		userId = YYIMSessionManager.getInstance().getUserId();
	}

	/**
	 * The ID is reduced with StringUtils.parseBareName, and the group counts as joined, not super
	 * large, with zero members. tags stays null, which toContentValue writes as five empty
	 * strings.
	 */
	public YYChatGroup(String chatGroupID, String chatGroupName) {

		this.userId = YYIMSessionManager.getInstance().getUserId();
		this.chatGroupName = chatGroupName;

		String bareId = StringUtils.parseBareName(chatGroupID);

		this.chatGroupId = bareId;

		setType(YYIMChatManager.getInstance().isCollectedChatGroup(chatGroupId)? YYChatGroup.COLLECT_TYPE: YYChatGroup.COMMON_TYPE);

		setState(STATE_JOIN);
		setIsSupperChatGroup(false);
		this.memberCount = 0;
	}


	@Override
	public String getName() {
		return getChatGroupName();
	}

	/**
	 * Returns chatGroupId for the IUser interface, while getName returns chatGroupName.
	 */
	@Override
	public String getId() {
		return getChatGroupId();
	}

	/**
	 * 状态 {@link #STATE_UNJOIN}, {@link #STATE_JOIN}.
	 * 
	 * @return
	 */
	public int getState() {
		return state;
	}

	/**
	 * 设置状态 {@link #STATE_UNJOIN}, {@link #STATE_JOIN}.
	 * 
	 * @param state
	 */
	public void setState(int state) {
		this.state = state;
	}

	public boolean isJoined() {
		return getState() == STATE_JOIN;
	}

	@Override
	public String toString() {
		return "YYChatGroup{" +
				"userId='" + userId + '\'' +
				", chatGroupName='" + chatGroupName + '\'' +
				", chatGroupId='" + chatGroupId + '\'' +
				", state=" + state +
				", type=" + type +
				", tags=" + Arrays.toString(tags) +
				", memberCount=" + memberCount +
				", isSupperChatGroup=" + isSupperChatGroup +
				'}';
	}

	/**
	 * Every field takes part, including state, memberCount and tags compared element by element. A
	 * group holding tags {"a"} therefore differs from the same group reloaded from a row, whose
	 * tags array always has five elements.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof YYChatGroup)) return false;
		if (!super.equals(o)) return false;
		YYChatGroup that = (YYChatGroup) o;
		if (getState() != that.getState()) return false;
		if (getType() != that.getType()) return false;
		if (getMemberCount() != that.getMemberCount()) return false;
		if (isSupperChatGroup() != that.isSupperChatGroup()) return false;
		if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) return false;
		if (getChatGroupName() != null ? !getChatGroupName().equals(that.getChatGroupName()) : that.getChatGroupName() != null)
			return false;
		if (getChatGroupId() != null ? !getChatGroupId().equals(that.getChatGroupId()) : that.getChatGroupId() != null) return false;
		return Arrays.equals(getTags(), that.getTags());

	}

	/**
	 * Combines the same fields as equals with the multiply-by-31 pattern, so equal objects get
	 * equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
		result = 31 * result + (getChatGroupName() != null ? getChatGroupName().hashCode() : 0);
		result = 31 * result + (getChatGroupId() != null ? getChatGroupId().hashCode() : 0);
		result = 31 * result + getState();
		result = 31 * result + getType();
		result = 31 * result + (getTags() != null ? Arrays.hashCode(getTags()) : 0);
		result = 31 * result + getMemberCount();
		result = 31 * result + (isSupperChatGroup() ? 1 : 0);
		return result;
	}

	/**
	 * Always returns null; chat groups supply no icon through IUser.
	 */
	@Override
	public String getIcon() {
		return null;
	}
}
