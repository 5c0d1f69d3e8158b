/*
 * Converts a public account between the protocol item, a pub_account row and ContentValues for
 * writing. accountId is bare in memory and full in the table. The owning user column comes from
 * the session at write time, not from a field, so each written row is tagged with whoever is
 * logged in then.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;

import java.io.Serializable;

/**
 * 公众号（表 pub_account），accountId 为简单 id
 */
public class YYPubAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accountId;
	private String name;
	private String photo;
	private int type;

	public YYPubAccount(PubaccountItem item) {
		accountId = JUMPHelper.getBareId(item.getJid());
		name = item.getName();
		photo = item.getPhoto();
		type = item.getType();
	}

	public YYPubAccount(Cursor cursor) {
		accountId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "account_id"));
		name = YMDbUtil.getString(cursor, "name");
		photo = YMDbUtil.getString(cursor, "photo");
		type = YMDbUtil.getInt(cursor, "type");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// No field holds the owner, so the cursor constructor does not read user_id back.
		values.put("user_id", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		values.put("account_id", JUMPHelper.getFullId(accountId));
		values.put("name", name);
		values.put("photo", photo);
		values.put("type", type);
		return values;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getName() {
		return name;
	}
}
