/*
 * Collects what the user types on the register and edit screens into one Serializable object, so
 * it can travel between screens as a single value; there are only getters and setters, with no
 * checks.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * User data filled in through the register and edit screens.
 */
public class UserEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization from rejecting objects written before a
	 * field was added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String account;
	private String pwd;
	private String loginName;
	private String corpName;
	private String businessAddress;
	private String contact;
	private String department;
	private String contTel;
	/**
	 * employeesNum and enterpriseType have setters but no getters, so once set they can be read
	 * back only through reflection or serialization.
	 */
	private String employeesNum;
	private String enterpriseType;
	/**
	 * Its accessors getSMSCode and setSMSCode keep the capitalised name as it stands.
	 */
	private String SMSCode;
	/**
	 * accountType and memberType are ints that stay 0 until they are set, so 0 cannot be told
	 * apart from a missing value.
	 */
	private int accountType;
	private int memberType;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getContTel() {
		return contTel;
	}

	public void setContTel(String contTel) {
		this.contTel = contTel;
	}

	public void setEmployeesNum(String employeesNum) {
		this.employeesNum = employeesNum;
	}

	public void setEnterpriseType(String enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	public String getSMSCode() {
		return SMSCode;
	}

	public void setSMSCode(String SMSCode) {
		this.SMSCode = SMSCode;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}
}
