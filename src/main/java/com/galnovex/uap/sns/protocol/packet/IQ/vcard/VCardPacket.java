/*
 * Carries one card request or update. The Type enum picks the operation, vcard holds the card, and
 * enableFields lists field names as strings. Both constructors start with type get, so a save
 * needs an explicit setType(Type.set).
 */
package com.galnovex.uap.sns.protocol.packet.IQ.vcard;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import java.util.List;

/**
 * 名片：get 取 to 所指用户的名片（应答带 vcard 与可用字段），set 保存自己的名片，roster 取全部好友名片（应答为 RosterVCardsPacket）。
 */
public class VCardPacket extends BasicIQPacket {

	private static final long serialVersionUID = -163765431667262414L;

	private Type type;

	private VCardEntity vcard;

	/**
	 * Plain strings with nothing tying them to VCardFields; VCardFields.valueOf converts one and
	 * throws on unknown names.
	 */
	private List<String> enableFields;

	public enum Type {
		get, set, roster
	}

	public enum VCardFields {
		username, nickname, email, gender, location, mobile, number, organization, photo, position, remarks, telephone
	}

	public VCardPacket() {
		this.type = Type.get;
	}

	public VCardPacket(VCardEntity vcard) {
		// Runs the no-argument constructor first, so type is still get even though a card is
		// supplied.
		this();
		this.vcard = vcard;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public VCardEntity getVcard() {
		return vcard;
	}

	public void setVcard(VCardEntity vcard) {
		this.vcard = vcard;
	}

	public List<String> getEnableFields() {
		return enableFields;
	}

	public void setEnableFields(List<String> enableFields) {
		this.enableFields = enableFields;
	}

}
