/*
 * Adds a list of ReturnAddressBean to JsonResult. Each entry carries a contact name, phones, a
 * default flag, province, city and district ids with names, and the address text. The nested entry
 * is Serializable with its own version id; the outer list response is not.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Return address list response.
 */
public class ReturnAddressListBean extends JsonResult {

	private List<ReturnAddressBean> retDatas;

	public List<ReturnAddressBean> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<ReturnAddressBean> retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * A static nested type, so it can be serialized without the enclosing response.
	 */
	public static class ReturnAddressBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String returnName;
		private String telPhone;
		private String mobile;
		/**
		 * A String flag, so comparisons are on text, and null matches nothing.
		 */
		private String isDefault;
		/**
		 * The ids and names are stored independently; nothing checks that a name belongs to its
		 * id.
		 */
		private String provinceId;
		private String provinceName;
		private String cityId;
		private String cityName;
		private String districtId;
		private String districtName;
		private String returnId;
		private String returnAddress;

		public String getReturnName() {
			return returnName;
		}

		public String getTelPhone() {
			return telPhone;
		}

		public String getMobile() {
			return mobile;
		}

		public String getIsDefault() {
			return isDefault;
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

		/**
		 * Only cityName, districtId and districtName have setters. Updating districtId without
		 * districtName leaves the pair mismatched, and the city id cannot be changed here at all.
		 */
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

		public String getReturnId() {
			return returnId;
		}

		public String getReturnAddress() {
			return returnAddress;
		}
	}
}
