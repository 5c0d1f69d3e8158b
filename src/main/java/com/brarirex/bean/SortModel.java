package com.brarirex.bean;

import java.io.Serializable;

/**
 * Brand of the brand filter with its index letter; lists of it go through intents.
 */
public class SortModel implements Serializable {

	/**
	 * Serializing a SortModel also serializes brand. SearchProductFilter.Brand must stay
	 * Serializable, or writing fails with NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	private String sortLetters;
	private SearchProductFilter.Brand brand;

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public SearchProductFilter.Brand getBrand() {
		return brand;
	}

	public void setBrand(SearchProductFilter.Brand brand) {
		this.brand = brand;
	}
}
