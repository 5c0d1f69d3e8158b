/*
 * Converts a user profile between a vCard packet or entity, a user table row and ContentValues,
 * and back to a vCard entity. Names differ per side: avatar is the photo column, org_unit is
 * org_name in the table and organization on the vCard, and duty is position. Ids are bare in
 * memory, full in the table, and passed through processUserId when building a vCard. date is set
 * to the current time on vCard conversion and otherwise read back from the date column.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardEntity;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardPacket;

import java.io.Serializable;

/**
 * 用户资料（名片），对应表 user；date 为本地缓存时间
 */
public class YYUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String name;
	private String nickname;
	private String email;
	private String gender;
	private String location;
	private String mobile;
	private String telephone;
	private String avatar;
	private String org_unit;
	private String number;
	private String duty;
	private String remarks;
	private long date;

	public YYUser(VCardPacket packet) {
		this(packet.getVcard());
		// When the chained constructor leaves userId null, the packet's sender supplies the id
		// instead.
		if (userId == null) {
			userId = JUMPHelper.getBareId(packet.getFrom());
		}
	}

	public YYUser(VCardEntity vcard) {
		userId = JUMPHelper.getBareId(vcard.getJid());
		name = vcard.getUsername();
		nickname = vcard.getNickname();
		email = vcard.getEmail();
		gender = vcard.getGender();
		location = vcard.getLocation();
		mobile = vcard.getMobile();
		telephone = vcard.getTelephone();
		avatar = vcard.getPhoto();
		org_unit = vcard.getOrganization();
		number = vcard.getNumber();
		duty = vcard.getPosition();
		remarks = vcard.getRemarks();
		// Stamped with the local clock in milliseconds at conversion time, not taken from the
		// vCard.
		date = System.currentTimeMillis();
	}

	public YYUser(Cursor cursor) {
		userId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "jid"));
		name = YMDbUtil.getString(cursor, "name");
		nickname = YMDbUtil.getString(cursor, "nickname");
		email = YMDbUtil.getString(cursor, "email");
		gender = YMDbUtil.getString(cursor, "gender");
		location = YMDbUtil.getString(cursor, "location");
		mobile = YMDbUtil.getString(cursor, "mobile");
		telephone = YMDbUtil.getString(cursor, "telephone");
		avatar = YMDbUtil.getString(cursor, "photo");
		org_unit = YMDbUtil.getString(cursor, "org_name");
		number = YMDbUtil.getString(cursor, "number");
		duty = YMDbUtil.getString(cursor, "position");
		remarks = YMDbUtil.getString(cursor, "remarks");
		// The stored timestamp is restored as is, so a profile read from the table keeps its
		// original conversion time.
		date = YMDbUtil.getLong(cursor, "date");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("jid", JUMPHelper.getFullId(userId));
		values.put("name", name);
		values.put("nickname", nickname);
		values.put("email", email);
		values.put("gender", gender);
		values.put("location", location);
		values.put("mobile", mobile);
		values.put("telephone", telephone);
		values.put("photo", avatar);
		values.put("org_name", org_unit);
		values.put("number", number);
		values.put("position", duty);
		values.put("remarks", remarks);
		values.put("date", date);
		return values;
	}

	/**
	 * date is not carried into the vCard.
	 */
	public VCardEntity toVcardEntity() {
		VCardEntity vcard = new VCardEntity();
		// Uses processUserId here, whereas the table path uses getFullId.
		vcard.setJid(JUMPHelper.processUserId(userId));
		vcard.setUsername(name);
		vcard.setNickname(nickname);
		vcard.setEmail(email);
		vcard.setGender(gender);
		vcard.setLocation(location);
		vcard.setMobile(mobile);
		vcard.setTelephone(telephone);
		vcard.setPhoto(avatar);
		vcard.setOrganization(org_unit);
		vcard.setNumber(number);
		vcard.setPosition(duty);
		vcard.setRemarks(remarks);
		return vcard;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getDuty() {
		return duty;
	}

	public String getOrg_unit() {
		return org_unit;
	}

	public long getDate() {
		return date;
	}
}
