/*
 * Holds one receiving address as Strings. Province, city and district each appear as an id and a
 * name side by side, plus the street text, contact numbers and a default flag. Only cityName,
 * districtId and districtName have setters. Changing one of those does not update the matching id
 * or name, so a caller that sets districtId must set districtName too, or the pair goes out of
 * step.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * A receiving address of the user.
 */
public class RecieverAddressBean implements Serializable {

	/**
	 * The fixed serial version id keeps serialized addresses compatible while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private String receiveinfoId;
	private String recName;
	private String mobile;
	/**
	 * mobile and telPhone are separate; either may be null when not supplied.
	 */
	private String telPhone;
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String districtId;
	private String districtName;
	private String recAdds;
	/**
	 * A String, not a boolean, so tests compare text; a null value equals no literal.
	 */
	private String isDefault;

	public String getReceiveinfoId() {
		return receiveinfoId;
	}

	public String getRecName() {
		return recName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getRecAdds() {
		return recAdds;
	}

	public String getIsDefault() {
		return isDefault;
	}
}
