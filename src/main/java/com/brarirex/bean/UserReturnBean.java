/*
 * Adds the user data to the common JsonResult response as retDatas, a nested UserBean carrying
 * ids, contact, address, company and IM fields of the signed-in user.
 */
package com.brarirex.bean;

/**
 * Login response: the user data.
 */
public class UserReturnBean extends JsonResult {

	/**
	 * Null until it is set or filled in, for example when the server sends no retDatas.
	 */
	private UserBean retDatas;

	public UserBean getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(UserBean retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * Static, so it can be created without a UserReturnBean instance, which reflection-based
	 * mappers need for nested classes.
	 */
	public static class UserBean {

		/**
		 * Only userId, loginName, iconUrl, token, districtId, shopId, contact, corpName and
		 * department have setters; every other field can be filled only by reflection and is
		 * read-only afterwards.
		 */
		private String userId;
		private String memType;
		private String userRole;
		/**
		 * Boolean flags default to false, so a response that omits hasPayPwd, bOrSSwitch or sub
		 * reads as false.
		 */
		private boolean hasPayPwd;
		/**
		 * Its getters isbOrSSwitch and getbOrSSwitchMsg keep the lowercase b of the field name.
		 */
		private boolean bOrSSwitch;
		private String bOrSSwitchMsg;
		private String applyStatus;
		private String mobileNO;
		private String loginName;
		private String iconUrl;
		private String token;
		/**
		 * imId, imToken and imExpiration are plain strings; the expiration is not parsed or
		 * compared here.
		 */
		private String imId;
		private String imToken;
		private String imExpiration;
		private String email;
		private String receiveinfoId;
		private String recName;
		private String recAdds;
		private String mobile;
		private String telphone;
		/**
		 * Area ids are strings and are not checked against each other; districtId can be replaced
		 * by itself through setDistrictId.
		 */
		private String provinceId;
		private String cityId;
		private String districtId;
		private String shopId;
		private String contact;
		private String corpId;
		private String corpName;
		private String department;
		private boolean sub;
		/**
		 * userFuncodes is kept as one string; nothing here splits it.
		 */
		private String userFuncodes;
		private String corpNumCode;
		private String corpPropertyCode;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getMemType() {
			return memType;
		}

		public String getUserRole() {
			return userRole;
		}

		public boolean isHasPayPwd() {
			return hasPayPwd;
		}

		public boolean isbOrSSwitch() {
			return bOrSSwitch;
		}

		public String getbOrSSwitchMsg() {
			return bOrSSwitchMsg;
		}

		public String getApplyStatus() {
			return applyStatus;
		}

		public String getMobileNO() {
			return mobileNO;
		}

		public String getLoginName() {
			return loginName;
		}

		public void setLoginName(String loginName) {
			this.loginName = loginName;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getImId() {
			return imId;
		}

		public String getImToken() {
			return imToken;
		}

		public String getImExpiration() {
			return imExpiration;
		}

		public String getEmail() {
			return email;
		}

		public String getReceiveinfoId() {
			return receiveinfoId;
		}

		public String getRecName() {
			return recName;
		}

		public String getRecAdds() {
			return recAdds;
		}

		public String getMobile() {
			return mobile;
		}

		public String getTelphone() {
			return telphone;
		}

		public String getProvinceId() {
			return provinceId;
		}

		public String getCityId() {
			return cityId;
		}

		public String getDistrictId() {
			return districtId;
		}

		public void setDistrictId(String districtId) {
			this.districtId = districtId;
		}

		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		public String getContact() {
			return contact;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public String getCorpId() {
			return corpId;
		}

		public String getCorpName() {
			return corpName;
		}

		public void setCorpName(String corpName) {
			this.corpName = corpName;
		}

		public String getDepartment() {
			return department;
		}

		public void setDepartment(String department) {
			this.department = department;
		}

		public boolean isSub() {
			return sub;
		}

		public String getUserFuncodes() {
			return userFuncodes;
		}

		public String getCorpNumCode() {
			return corpNumCode;
		}

		public String getCorpPropertyCode() {
			return corpPropertyCode;
		}
	}
}
