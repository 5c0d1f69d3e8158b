/*
 * Stand-alone result holder for a version check, not derived from JsonResult: it repeats the usual
 * status flags, message, error code, counts and last access URL, and carries a VersionBean in
 * retDatas plus an OtherDatas holding a single mktVer string.
 */
package com.brarirex.bean;

public class CheckVersionBean {

	private boolean execSuccess;

	private String execMsg;

	private String errCode;

	/**
	 * Null until set, so callers test it before reading from it.
	 */
	private VersionBean retDatas;
	private int totalCount;
	private OtherDatas otherDatas;
	private int loginErrTimes;
	private String lastAccessUrl;

	/**
	 * Kept apart from execSuccess; each flag is set and returned on its own and neither is derived
	 * from the other.
	 */
	private boolean success;

	public boolean isExecSuccess() {
		return execSuccess;
	}

	public void setExecSuccess(boolean execSuccess) {
		this.execSuccess = execSuccess;
	}

	public String getExecMsg() {
		return execMsg;
	}

	public void setExecMsg(String execMsg) {
		this.execMsg = execMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public VersionBean getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(VersionBean retDatas) {
		this.retDatas = retDatas;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public OtherDatas getOtherDatas() {
		return otherDatas;
	}

	public void setOtherDatas(OtherDatas otherDatas) {
		this.otherDatas = otherDatas;
	}

	public int getLoginErrTimes() {
		return loginErrTimes;
	}

	public void setLoginErrTimes(int loginErrTimes) {
		this.loginErrTimes = loginErrTimes;
	}

	public String getLastAccessUrl() {
		return lastAccessUrl;
	}

	public void setLastAccessUrl(String lastAccessUrl) {
		this.lastAccessUrl = lastAccessUrl;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * Non-static inner class; each OtherDatas belongs to an enclosing CheckVersionBean and holds
	 * only the mktVer text, with no parsing or comparison.
	 */
	public class OtherDatas {
		private String mktVer;

		public String getMktVer() {
			return mktVer;
		}

		public void setMktVer(String mktVer) {
			this.mktVer = mktVer;
		}

	}

}
