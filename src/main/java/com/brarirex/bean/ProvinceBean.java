/*
 * A province record saved through LitePal's DataSupport. It holds id, name and code strings that
 * have getters only, plus a CityBean list that is the one field with a setter; each field is null
 * until filled.
 */
package com.brarirex.bean;

import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * Province of the region list (city.txt / region service), stored with LitePal.
 */
public class ProvinceBean extends DataSupport {

	private String provinceId;
	private String provinceName;
	private String provinceCode;
	private List<CityBean> cityList;

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public List<CityBean> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityBean> cityList) {
		this.cityList = cityList;
	}
}
