/*
 * Response listing delivery service points. Each point is an IntegrationBeanDetailBean with a
 * contact name, phone, address and region names. Items are Serializable so one can be passed as an
 * extra. Each item also carries a select flag that callers can set.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Integration (delivery service) point list response.
 */
public class IntegrationBeanDetailRetDatas extends JsonResult {

	/**
	 * Null when the response has no list.
	 */
	private List<IntegrationBeanDetailBean> retDatas;

	public List<IntegrationBeanDetailBean> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<IntegrationBeanDetailBean> retDatas) {
		this.retDatas = retDatas;
	}

	public static class IntegrationBeanDetailBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String igtsevrangeId;
		private String igtctmName;
		private String igtctmPhone;
		private String igtctmAddress;
		private String provinceName;
		private String cityName;
		private String districtName;
		/**
		 * Defaults to false. setSelect marks only the item it is called on, so a single choice
		 * among items has to be kept by the caller clearing the others.
		 */
		private boolean select;

		public String getIgtsevrangeId() {
			return igtsevrangeId;
		}

		public String getIgtctmName() {
			return igtctmName;
		}

		public String getIgtctmPhone() {
			return igtctmPhone;
		}

		public String getIgtctmAddress() {
			return igtctmAddress;
		}

		public String getProvinceName() {
			return provinceName;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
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
