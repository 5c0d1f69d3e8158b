package com.brarirex.bean;

import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * City of a province, stored with LitePal; cityCode is the key the nearby screens look up.
 */
public class CityBean extends DataSupport {

	/**
	 * cityId has a getter but no setter in this class.
	 */
	private String cityId;
	private String cityName;
	/**
	 * LitePal stores each private field as a column, so renaming one changes the stored column
	 * that the nearby screens look up.
	 */
	private String cityCode;
	/**
	 * This holds the city's DistrictBean rows as a LitePal association.
	 */
	private List<DistrictBean> districtList;

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public List<DistrictBean> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictBean> districtList) {
		this.districtList = districtList;
	}
}
