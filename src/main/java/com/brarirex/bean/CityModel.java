package com.brarirex.bean;

import java.util.List;

/**
 * City element of the address XML, with its districts.
 */
public class CityModel {

	private String name;
	/**
	 * This is a plain model and is not stored. districtList stays null until it is set.
	 */
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
