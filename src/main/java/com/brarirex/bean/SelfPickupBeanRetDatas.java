/*
 * Adds a list of SelfPickupBean rows to JsonResult. Each row holds a pick-up point's id, name,
 * address, phone, and province, city and district ids with names, plus a select flag. Rows are
 * Serializable with their own version id; the outer response is not.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Self pick-up point list response.
 */
public class SelfPickupBeanRetDatas extends JsonResult {

	private List<SelfPickupBean> retDatas;

	public List<SelfPickupBean> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<SelfPickupBean> retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * A static nested type with setters only for cityName, districtId, districtName and select.
	 */
	public static class SelfPickupBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String pickupId;
		private String pickupName;
		private String pickupAddress;
		private String pickupTel;
		private String provinceId;
		private String provinceName;
		private String cityId;
		private String cityName;
		private String districtId;
		private String districtName;
		/**
		 * Defaults to false. Nothing here clears the other rows when one is set, so selecting just
		 * one point is left to the caller.
		 */
		private boolean select;

		public String getPickupId() {
			return pickupId;
		}

		public String getPickupName() {
			return pickupName;
		}

		public String getPickupAddress() {
			return pickupAddress;
		}

		public String getPickupTel() {
			return pickupTel;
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
		 * Setting cityName leaves cityId unchanged, so callers keep the pair consistent
		 * themselves.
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

		public boolean isSelect() {
			return select;
		}

		public void setSelect(boolean select) {
			this.select = select;
		}
	}
}
