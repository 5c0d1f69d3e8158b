package com.brarirex.bean;

/**
 * District element of the address XML.
 */
public class DistrictModel {

	/**
	 * Both fields stay null until their setters are called.
	 */
	private String name;
	private String zipcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
