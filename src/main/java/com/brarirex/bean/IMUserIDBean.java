package com.brarirex.bean;

/**
 * IM id lookup response of one user.
 */
public class IMUserIDBean extends JsonResult {

	private retDatas retDatas;

	public retDatas getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(retDatas retDatas) {
		this.retDatas = retDatas;
	}

	public static class retDatas {

		private String imId;

		public String getImId() {
			return imId;
		}
	}
}
