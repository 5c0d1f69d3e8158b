/*
 * Serializable holder for an add-order result: execSuccess and success flags, a login error
 * counter, a total count, a message and a single AddOrderRetDatasBean payload, all read and
 * written through plain accessors with no checks.
 */
package com.brarirex.bean;

import java.io.Serializable;

public class AddOrderRootBean implements Serializable {

	/**
	 * Fixed explicitly so Java deserialization accepts stored forms as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -5455508526583914271L;

	private boolean execSuccess;
	private int loginErrTimes;
	private AddOrderRetDatasBean retDatas;
	private boolean success;
	private int totalCount;
	private String execMsg;

	public void setExecSuccess(boolean execSuccess) {
		this.execSuccess = execSuccess;
	}

	/**
	 * Boolean getters here use the get prefix rather than is, so code that finds properties by
	 * bean naming sees getExecSuccess and getSuccess.
	 */
	public boolean getExecSuccess() {
		return this.execSuccess;
	}

	public void setLoginErrTimes(int loginErrTimes) {
		this.loginErrTimes = loginErrTimes;
	}

	public int getLoginErrTimes() {
		return this.loginErrTimes;
	}

	public void setRetDatas(AddOrderRetDatasBean retDatas) {
		this.retDatas = retDatas;
	}

	public AddOrderRetDatasBean getRetDatas() {
		return this.retDatas;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean getSuccess() {
		return this.success;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalCount() {
		return this.totalCount;
	}

	public String getExecMsg() {
		return execMsg;
	}

	public void setExecMsg(String execMsg) {
		this.execMsg = execMsg;
	}

}
