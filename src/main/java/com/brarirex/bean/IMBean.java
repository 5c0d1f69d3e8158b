package com.brarirex.bean;

import java.util.List;

/**
 * IM account lookup response: the IM ids of the contacted user. Its execSuccess is a boolean.
 */
public class IMBean {

	private boolean execSuccess;
	private String execMsg;
	/**
	 * Here retDatas is a list, while in IMUserIDBean it is a single object. The nested class has
	 * the same name in both.
	 */
	private List<retDatas> retDatas;

	public boolean getExecSuccess() {
		return execSuccess;
	}

	public String getExecMsg() {
		return execMsg;
	}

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
