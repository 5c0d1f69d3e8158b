/*
 * Serializable bean for one user's profile card, made only of String fields with no checks or
 * conversions. Apart from jid, each field has a constant of the same name in
 * VCardPacket.VCardFields, so adding or renaming a field here means changing that enum too.
 * VCardPacket carries one card, and RosterVCardsPacket carries a list.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.vcard;

/**
 * 用户名片。
 */
public class VCardEntity implements java.io.Serializable {

	private static final long serialVersionUID = -257947336590317361L;

	/**
	 * Identifies whose card this is. It is the one field with no VCardFields constant.
	 */
	private String jid;

	private String username;

	private String nickname;

	private String email;

	/**
	 * Plain String; no set of allowed values is defined here.
	 */
	private String gender;

	private String location;

	private String mobile;

	private String number;

	private String organization;

	private String photo;

	private String position;

	private String remarks;

	private String telephone;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

}
