/*
 * Shape of the enterprise info response, nested as retDatas → corpInfo → corpSite on top of the
 * fields of JsonResult. Readers walk getRetDatas().getCorpInfo().getCorpSite(). Any level may be
 * null when the response left it out, so each step needs a null check. Only a few fields have
 * setters; the rest can be filled only by field access, as a reflective JSON parser does.
 */
package com.brarirex.bean;

/**
 * Enterprise info response: retDatas.corpInfo with its corpSite.
 */
public class EnterpriseInfoBean extends JsonResult {

	/**
	 * Stays null when the response carries no retDatas.
	 */
	private RetDatas retDatas;

	public RetDatas getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(RetDatas retDatas) {
		this.retDatas = retDatas;
	}

	public static class RetDatas {

		/**
		 * Has no setter, so it is only filled by field access.
		 */
		private CorpInfo corpInfo;

		public CorpInfo getCorpInfo() {
			return corpInfo;
		}
	}

	public static class CorpInfo {

		private String corpHomePage;
		private CorpSite corpSite;
		private String corpBusinessAddress;
		private String corpTel;
		private String corpFax;
		private String corpEmail;
		private String corpName;
		/**
		 * The int codes default to 0 when absent, so a real 0 can't be told apart from a missing
		 * value.
		 */
		private int corpNumCode;
		private int corpNatureCode;
		private String corpIntroduction;

		public String getCorpHomePage() {
			return corpHomePage;
		}

		public CorpSite getCorpSite() {
			return corpSite;
		}

		public String getCorpBusinessAddress() {
			return corpBusinessAddress;
		}

		public String getCorpTel() {
			return corpTel;
		}

		public String getCorpFax() {
			return corpFax;
		}

		public String getCorpEmail() {
			return corpEmail;
		}

		public String getCorpName() {
			return corpName;
		}

		public void setCorpName(String corpName) {
			this.corpName = corpName;
		}

		public int getCorpNumCode() {
			return corpNumCode;
		}

		public int getCorpNatureCode() {
			return corpNatureCode;
		}

		public String getCorpIntroduction() {
			return corpIntroduction;
		}
	}

	/**
	 * Location given by names only, with no region codes.
	 */
	public static class CorpSite {

		private String provinceName;
		private String cityName;
		private String districtName;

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
	}
}
