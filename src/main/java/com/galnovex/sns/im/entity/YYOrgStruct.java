/*
 * Maps one organization-tree node between three sources and the org_struct table: a department
 * from an org item, a person from a user item, or a stored row read through a cursor. The two
 * protocol constructors chain to the no-argument one, which stamps the node with the session's
 * current user id, so rows belong to the logged-in account. The cursor constructor reads that id
 * from the row instead. toContentValues writes ids in full form and isUser as the text "true" or
 * "false", which is how the cursor constructor reads them back.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.UserItem;
import com.galnovex.uap.sns.protocol.packet.IQ.organization.OrgItemEntity;

import java.io.Serializable;

/**
 * 组织架构中的一个节点（部门或人员），对应表 org_struct；pid 为上级部门 id
 */
public class YYOrgStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Column names match those read in the cursor constructor plus _id, which no field here holds.
	 */
	public static final String[] ALL_COLUMNS = {"_id", "user_id", "id", "pid", "name", "is_user", "photo", "email", "mobile"};

	public static final String[] REQUIRED_COLUMNS = {"_id", "id"};

	private String userId;
	private String id;
	private String pid;
	private String name;
	private boolean isUser;
	private String photo;
	private String email;
	private String mobile;

	public YYOrgStruct() {
		userId = YYIMSessionManager.getInstance().getUserId();
	}

	public YYOrgStruct(OrgItemEntity item, String pid) {
		this();
		this.id = item.getId();
		this.name = item.getName();
		this.pid = pid;
	}

	public YYOrgStruct(UserItem item, String pid) {
		this();
		this.id = JUMPHelper.getBareId(item.getJid());
		this.name = item.getName();
		this.pid = pid;
		// Only user items set isUser and the contact fields; department nodes leave them false and
		// null.
		this.isUser = true;
		this.photo = item.getPhoto();
		this.email = item.getEmail();
		this.mobile = item.getMobile();
	}

	public YYOrgStruct(Cursor cursor) {
		// The owner id is stored in full form and stripped back to bare form here, so a
		// write-then-read round trip yields the bare id.
		userId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "user_id"));
		id = YMDbUtil.getString(cursor, "id");
		pid = YMDbUtil.getString(cursor, "pid");
		name = YMDbUtil.getString(cursor, "name");
		// Any stored value other than the exact text "true", including null, gives false.
		isUser = String.valueOf(true).equals(YMDbUtil.getString(cursor, "is_user"));
		photo = YMDbUtil.getString(cursor, "photo");
		email = YMDbUtil.getString(cursor, "email");
		mobile = YMDbUtil.getString(cursor, "mobile");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("user_id", JUMPHelper.getFullId(userId));
		values.put("id", id);
		values.put("pid", pid);
		values.put("name", name);
		values.put("is_user", String.valueOf(isUser));
		values.put("photo", photo);
		values.put("email", email);
		values.put("mobile", mobile);
		return values;
	}

	public String getUserId() {
		return userId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
