/*
 * Represents one member of a chat group as seen by the session user, converted from a
 * MucMemberItem, read from a database row, or built empty. The member's photo and name are kept
 * through BaseEntity's setFieldValue/getFieldValue under the MEMBER_PHOTO and MEMBER_NAME keys,
 * while the IDs and affiliation sit in fields. getMemebrPhoto and getMemberName fall back to the
 * linked YYUser when the stored value is empty. Only the Cursor constructor looks that user up;
 * otherwise it comes from setUser. toContentValues stores the results after those fallbacks.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;

import org.jump.util.StringUtils;

public class YYChatGroupMember extends BaseEntity implements BaseColumns,IUser {
	public static final String USER_ID = "user_id";
	public static final String MEMBER_ID = "id";
	public static final String MEMBER_NAME = "name";
	public static final String MEMBER_PHOTO= "photo";
	public static final String CHAT_GROUP_ID = "chat_group_id";
	public static final String AFFILIATION = "affiliation";
	private static final long serialVersionUID = -5759566688707179330L;
	private String memberId; 
	private String chatGroupId;
	private String userId;
	/**
	 * Held only in memory: no constructor sets it and toContentValues does not write it, yet
	 * equals and hashCode include it.
	 */
	private int order;

	/**
	 * Holds the int value of a MucMemberItem.Affiliation; isOwner compares it with the owner
	 * value.
	 */
	private int affiliation;
	/**
	 * Linked user profile used as the fallback for name and photo; null unless the Cursor
	 * constructor found one or setUser was called.
	 */
	private YYUser user;
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public int getAffiliation() {
		return affiliation;
	}
	public void setAffiliation(int affiliation) {
		this.affiliation = affiliation;
	}
	public boolean isOwner() {
		return affiliation==MucMemberItem.Affiliation.owner.getValue();
	}
	public void setUser(YYUser user) {
		this.user = user;
	}
	public YYUser getUser() {
		return user;
	}

	/**
	 * user stays null here, so until setUser is called the name and photo come only from the item.
	 */
	public YYChatGroupMember(MucMemberItem item, String chatGroupId) {

		this.memberId = JUMPHelper.getBareId(item.getJid());
		
		setFieldValue(MEMBER_PHOTO, item.getPhoto());
		setFieldValue(MEMBER_NAME, item.getName());
		this.chatGroupId = chatGroupId;
		this.userId = YYIMSessionManager.getInstance().getUserId();
		this.affiliation = item.getAffiliation().getValue();
	}

	public YYChatGroupMember(Cursor cursor) {

		 this.memberId = JUMPHelper.getBareId(YMDbUtil.getString(cursor,MEMBER_ID));
		 setFieldValue(MEMBER_PHOTO, YMDbUtil.getString(cursor,MEMBER_PHOTO));
		 setFieldValue(MEMBER_NAME, YMDbUtil.getString(cursor,MEMBER_NAME));
		this.chatGroupId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, CHAT_GROUP_ID));
		this.userId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, USER_ID));
		// Queries YYIMChatManager once per row read; memberId must be assigned before this line.
		this.user = YYIMChatManager.getInstance().queryUser(memberId);
		this.affiliation = YMDbUtil.getInt(cursor, AFFILIATION);
	}
	public YYChatGroupMember(){}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
		
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserId() {
		return userId;
	}
	/**
	 * Returns the stored photo when it is non-empty, else the user's avatar when the user exists
	 * and the avatar is non-empty, else an empty string, so the result is never null.
	 */
	public String getMemebrPhoto(){
		
		String photo = (String) getFieldValue(MEMBER_PHOTO);
		if(TextUtils.isEmpty(photo)){
			if(getUser()!=null){
				if(!TextUtils.isEmpty(getUser().getAvatar())){
					photo = getUser().getAvatar();
				}
				else{
					photo = "";
				}
				
			}
			else{
				photo = "";
			}
		}
		
		return photo;
		
	}
	public void setMemberPhoto(String memberPhoto) {
		setFieldValue(MEMBER_PHOTO, memberPhoto);
	}
	/**
	 * Falls back to the user's name only when the stored name is empty and the user has a
	 * non-empty name; unlike the photo getter, it can return null or an empty string.
	 */
	public String getMemberName(){
		String name = (String) getFieldValue(MEMBER_NAME);
		if(StringUtils.isEmpty(name)){
			if(getUser()!=null){
				if(!TextUtils.isEmpty(getUser().getName())){
					name = getUser().getName();
				}
				
			}

		}
		return name;
	}
	public void setMemberName(String memberName) {
		setFieldValue(MEMBER_NAME, memberName);
	}
	public String getChatGroupId() {
		return chatGroupId;
	}
	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}
	@Override
	public String getName() {			
		return getMemberName();
	}
	@Override
	public String getId() {
	
		return getMemberId();
	}
	@Override
	public String getIcon() {
		
		return getMemebrPhoto();
	}
	/**
	 * Writes getName() and getMemebrPhoto(), so a name or avatar taken from the linked user is
	 * saved as the member's own; order and user are not stored.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();

		values.put(MEMBER_ID, JUMPHelper.getFullId(getMemberId()));
		values.put(MEMBER_NAME, getName());
		values.put(MEMBER_PHOTO, getMemebrPhoto());
		values.put(CHAT_GROUP_ID, JUMPHelper.getFullId(getChatGroupId()));
		values.put(USER_ID, JUMPHelper.getFullId(getUserId()));
		values.put(AFFILIATION, getAffiliation());

		return values;
	}
	/**
	 * Also compares the linked user, so two objects for the same member differ when only one has a
	 * user loaded.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof YYChatGroupMember)) return false;
		if (!super.equals(o)) return false;

		YYChatGroupMember that = (YYChatGroupMember) o;

		if (getAffiliation() != that.getAffiliation()) return false;
		if (getOrder() != that.getOrder()) return false;
		if (getMemberId() != null ? !getMemberId().equals(that.getMemberId()) : that.getMemberId() != null)
			return false;
		if (getChatGroupId() != null ? !getChatGroupId().equals(that.getChatGroupId()) : that.getChatGroupId() != null)
			return false;
		if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) return false;
		return getUser() != null ? getUser().equals(that.getUser()) : that.getUser() == null;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (getMemberId() != null ? getMemberId().hashCode() : 0);
		result = 31 * result + (getChatGroupId() != null ? getChatGroupId().hashCode() : 0);
		result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
		result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
		result = 31 * result + getAffiliation();
		result = 31 * result + getOrder();
		return result;
	}

}
