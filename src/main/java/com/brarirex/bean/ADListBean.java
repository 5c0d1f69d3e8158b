/*
 * Holds a list of ADBean records under retDatas, adding that list to what JsonResult carries; each
 * ADBean is a plain set of five string fields with getters and setters and no logic.
 */
package com.brarirex.bean;

import java.util.List;

public class ADListBean extends JsonResult{

	private List<ADBean> retDatas;

	public List<ADBean> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<ADBean> retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing ADListBean and cannot be
	 * created without one.
	 */
	public class ADBean {

		private String code;
		private String linkUrl;

		private String param;
		private String picUrl;
		private String type;

		public String getCode() {
			return code;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public String getParam() {
			return param;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getType() {
			return type;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public void setParam(String param) {
			this.param = param;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

}
