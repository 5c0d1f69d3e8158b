/*
 * Holds one related-word entry as three strings, keyword, kwTotal and dataType, set and read
 * through plain accessors, and kwTotal is text that a reader must parse to get a number.
 */
package com.brarirex.bean;

public class SearchRelatedWordBean {

	private String keyword;
	private String kwTotal;
	private String dataType;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getKwTotal() {
		return kwTotal;
	}

	public void setKwTotal(String kwTotal) {
		this.kwTotal = kwTotal;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
