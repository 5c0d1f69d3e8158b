/*
 * Holds retDatas, a list of BannerBean entries, on top of JsonResult; each entry carries string
 * fields for a banner's type, id, code, link, image URL and parameter.
 */
package com.brarirex.bean;

import java.util.List;

public class BannerListBean extends JsonResult {

	private List<BannerBean> retDatas;

	public List<BannerBean> getRetDatas() {
		return retDatas;
	}

	/**
	 * Stores the list as given, so later edits to that list by the caller show through
	 * getRetDatas.
	 */
	public void setRetData(List<BannerBean> retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * Non-static inner class: each BannerBean needs an enclosing BannerListBean instance.
	 */
	public class BannerBean {

		private String bannerType;
		private String bannerId;
		private String bannerCode;
		private String bannerLink;

		private String bannerUrl;

		public void setBannerUrl(String bannerUrl) {
			this.bannerUrl = bannerUrl;
		}

		public String getBannerUrl() {
			return this.bannerUrl;
		}

		public String getBannerId() {
			return bannerId;
		}

		public void setBannerId(String id) {
			this.bannerId = id;
		}

		public String getBannerType() {
			return bannerType;
		}

		public void setBannerType(String bannerType) {
			this.bannerType = bannerType;
		}

		public String getBannerCode() {
			return bannerCode;
		}

		public void setBannerCode(String bannerCode) {
			this.bannerCode = bannerCode;
		}

		public String getBannerParam() {
			return bannerParam;
		}

		public void setBannerParam(String bannerParam) {
			this.bannerParam = bannerParam;
		}

		public String getBannerLink() {
			return bannerLink;
		}

		public void setBannerLink(String bannerLink) {
			this.bannerLink = bannerLink;
		}

		/**
		 * Declared after the accessors that use it; Java lets members refer to a field anywhere in
		 * the class.
		 */
		private String bannerParam;

	}

}
