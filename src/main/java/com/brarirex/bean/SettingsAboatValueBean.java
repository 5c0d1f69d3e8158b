/*
 * One row of the settings lists: an int id, a name and value string, and two int flags for a red
 * point and a right arrow. Every field has a plain getter and setter, with no checks.
 */
package com.brarirex.bean;

/**
 * Row of the about / other settings lists.
 */
public class SettingsAboatValueBean {

	private int id;
	private String name;
	private String value;
	/**
	 * Both flags are ints, not booleans, and no range is enforced, so any value can be stored.
	 */
	private int isShowRedPoint;
	private int isShowRightArrow;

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

	public int getIsShowRedPoint() {
		return isShowRedPoint;
	}

	public void setIsShowRedPoint(int isShowRedPoint) {
		this.isShowRedPoint = isShowRedPoint;
	}

	public int getIsShowRightArrow() {
		return isShowRightArrow;
	}

	public void setIsShowRightArrow(int isShowRightArrow) {
		this.isShowRightArrow = isShowRightArrow;
	}
}
