/*
 * Holds a single corporation name string with a getter and setter; it is null until set.
 */
package com.brarirex.bean;

/**
 * Provider row.
 */
public class ProviderBean {

	private String corpName;

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}
}
