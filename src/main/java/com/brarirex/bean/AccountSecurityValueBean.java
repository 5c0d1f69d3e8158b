package com.brarirex.bean;

/**
 * Row of the account security list: item id, label, shown value and whether the value is empty (1).
 */
public class AccountSecurityValueBean {

	private int id;
	private String name;
	private String value;
	/**
	 * This is an int flag, not a boolean. Compare it with 1, since other values are not defined as
	 * empty.
	 */
	private int isValueEmpty;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getIsValueEmpty() {
		return isValueEmpty;
	}

	public void setIsValueEmpty(int isValueEmpty) {
		this.isValueEmpty = isValueEmpty;
	}
}
