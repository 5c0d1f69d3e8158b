package com.brarirex.bean;

/**
 * Result of the register / verify / reset requests: rspCode "0" means success.
 */
public class CodeEntity {

	/**
	 * rspCode is text, so success is checked against the string "0", not a number.
	 */
	private String rspCode;
	private String rspDesc;

	public String getRspCode() {
		return rspCode;
	}

	public String getRspDesc() {
		return rspDesc;
	}
}
