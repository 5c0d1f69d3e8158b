/*
 * Holds one qualification picture's url, id, name, count and saved flag; being Serializable, lists
 * of it can be written and read back.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * Qualification (certificate picture) requested or sent with a quote.
 */
public class qualificationBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String picId;
	/**
	 * Starts non-null, unlike the other strings, so it can be shown or concatenated before it is
	 * set; setPicName can still store null.
	 */
	private String picName = "";
	private int num;
	/**
	 * quaId has no setter, and save has a setter but no getter.
	 */
	private String quaId;
	private boolean save;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getQuaId() {
		return quaId;
	}

	public void setSave(boolean save) {
		this.save = save;
	}
}
