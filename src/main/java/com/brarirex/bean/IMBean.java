package com.brarirex.bean;

import java.util.List;

/**
 * IM account lookup response: the IM ids of the contacted user.
 */
public class IMBean extends JsonResult {

	private List<retDatas> retDatas;

	public List<retDatas> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<retDatas> retDatas) {
		this.retDatas = retDatas;
	}

	public static class retDatas {

		private String imId;

		public String getImId() {
			return imId;
		}
	}
}
