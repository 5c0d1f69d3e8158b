package com.brarirex.bean;

/**
 * Goods parameter (name / value) of a store product.
 */
public class StoreParmers {

	/**
	 * No setters exist, so both values stay null unless filled without them.
	 */
	private String paramName;
	private String paramValue;

	public String getParamName() {
		return paramName;
	}

	public String getParamValue() {
		return paramValue;
	}
}
