/*
 * Holds a response with a success value, a login-error count, an execution flag and a total count,
 * all as Strings. It also holds a nested retDatas object with postage and an expected date.
 */
package com.brarirex.bean;

/**
 * 卖方承诺最快到达时间
 */
public class TimeAndFreightBean {
	private String success;
	private String loginErrTimes;
	private String execSuccess;
	private String totalCount;
	/**
	 * The field and the inner class share the name retDatas. The field is null until setRetDatas
	 * is called.
	 */
	private retDatas retDatas;

	// 成员内部类retDatas
	public class retDatas {
		private String postage;
		private String expectDate;

		public String getExpectDate() {
			return expectDate;
		}

		public void setExpectDate(String expectDate) {
			this.expectDate = expectDate;
		}

		public void setPostage(String postage) {
			this.postage = postage;
		}

		public String getPostage() {
			return postage;
		}

	}

	public void setRetDatas(retDatas retDatas) {
		this.retDatas = retDatas;
	}

	public retDatas getRetDatas() {
		return retDatas;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getSuccess() {
		return success;
	}

	public void setLoginErrTimes(String loginErrTimes) {
		this.loginErrTimes = loginErrTimes;
	}

	public String getLoginErrTimes() {
		return loginErrTimes;
	}

	public void setExecSuccess(String execSuccess) {
		this.execSuccess = execSuccess;
	}

	public String getExecSuccess() {
		return execSuccess;
	}
}
