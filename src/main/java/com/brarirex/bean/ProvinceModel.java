package com.brarirex.bean;

import java.util.List;

/**
 * Province element of the address XML, with its cities.
 */
public class ProvinceModel {

	private String name;
	/**
	 * Stays null until setCityList is called. The list is kept as passed, not copied.
	 */
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
