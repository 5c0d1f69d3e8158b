package com.brarirex.bean;

/**
 * IM id lookup response of one user. Its execSuccess is a boolean.
 */
public class IMUserIDBean {

	private boolean execSuccess;
	private String execMsg;
	/**
	 * A single retDatas object, not a list as in IMBean. It is null until set, so check it before
	 * calling getImId().
	 */
	private retDatas retDatas;

	public boolean getExecSuccess() {
		return execSuccess;
	}

	public String getExecMsg() {
		return execMsg;
	}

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
