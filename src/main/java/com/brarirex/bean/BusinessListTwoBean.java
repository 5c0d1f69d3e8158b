/*
 * Holds retDatas, a list of BusinessTwoBean merchant entries, on top of JsonResult. Each entry
 * keeps location as two doubles and everything else, including distance, volume, buy count and
 * registered capital, as Strings, with plain getters and setters and no computation.
 */
package com.brarirex.bean;

import java.util.List;

//商家列表
public class BusinessListTwoBean extends JsonResult {

	/**
	 * Null until set; getRetDatas returns this very list, not a copy.
	 */
	private List<BusinessTwoBean> retDatas;

	public List<BusinessTwoBean> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<BusinessTwoBean> retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * Non-static inner class, so every entry is bound to an enclosing BusinessListTwoBean
	 * instance.
	 */
	public class BusinessTwoBean {
		/**
		 * Primitive double, so an entry whose latitude was never set reads 0.0, which is also a
		 * valid coordinate; lng behaves the same way.
		 */
		private double lat;

		public double getLat() {
			return lat;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public double getLng() {
			return lng;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}

		private double lng;
		/**
		 * Text rather than a number, so sorting or summing entries by volume needs parsing first;
		 * buys is held the same way.
		 */
		private String volume;

		public String getVolume() {
			return volume;
		}

		public void setVolume(String volume) {
			this.volume = volume;
		}

		public String getBuys() {
			return buys;
		}

		public void setBuys(String buys) {
			this.buys = buys;
		}

		/**
		 * 距离
		 */
		private String distance;

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		/**
		 * 注册资金
		 */
		private String registeredCapital;

		public String getRegisteredCapital() {
			return registeredCapital;
		}

		public void setRegisteredCapital(String registeredCapital) {
			this.registeredCapital = registeredCapital;
		}

		/**
		 * Declared among the later fields but used by getBuys and setBuys above, which Java allows
		 * for fields anywhere in the class.
		 */
		private String buys;
		/**
		 * 主体ID
		 */
		private String corpId;
		/**
		 * 商铺ID
		 */
		private String shopId;
		/**
		 * 商铺名称
		 */
		private String corpName;
		/**
		 * 首图
		 */
		private String corpLogo;
		/**
		 * 主体等级
		 */
		private String corpLevel;
		/**
		 * 主体类型名称（经营范围）
		 */
		private String mktCatName;
		/**
		 * 所在区域
		 */
		private String corpArea;
		/**
		 * 城市名称
		 */
		private String cityName;

		public String getCorpId() {
			return corpId;
		}

		public void setCorpId(String corpId) {
			this.corpId = corpId;
		}

		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		public String getCorpName() {
			return corpName;
		}

		public void setCorpName(String corpName) {
			this.corpName = corpName;
		}

		public String getCorpLogo() {
			return corpLogo;
		}

		public void setCorpLogo(String corpLogo) {
			this.corpLogo = corpLogo;
		}

		public String getCorpLevel() {
			return corpLevel;
		}

		public void setCorpLevel(String corpLevel) {
			this.corpLevel = corpLevel;
		}

		public String getMktCatName() {
			return mktCatName;
		}

		public void setMktCatName(String mktCatName) {
			this.mktCatName = mktCatName;
		}

		public String getCorpArea() {
			return corpArea;
		}

		public void setCorpArea(String corpArea) {
			this.corpArea = corpArea;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

	}

}
