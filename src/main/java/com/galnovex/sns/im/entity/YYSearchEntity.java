/*
 * Search-result holder built from a user item, with the jid reduced to bare form.
 */
package com.galnovex.sns.im.entity;

import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.UserItem;

import java.io.Serializable;

/**
 * 搜索用户的一条结果，friend 表示是否已是好友
 */
public class YYSearchEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String email;
	private String mobile;
	private String photo;
	private boolean friend;

	public YYSearchEntity(UserItem item) {
		id = JUMPHelper.getBareId(item.getJid());
		name = item.getName();
		email = item.getEmail();
		mobile = item.getMobile();
		photo = item.getPhoto();
	}

	public String getId() {
		return id;
	}

	/**
	 * No constructor sets this, so it stays false until the caller sets it.
	 */
	public void setFriend(boolean friend) {
		this.friend = friend;
	}
}
