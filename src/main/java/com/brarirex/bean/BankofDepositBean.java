/*
 * Carries a bank list result: status flags, a login error count, a total count, and retDatas, a
 * list of BankofDeposit entries that each pair a bank name with its code.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**查询银行列表返回数据的gson解析*/
public class BankofDepositBean {

	/**响应执行状态 true 成功；false 失败*/
	private boolean execSuccess;

	/**登录失败次数*/
	private int loginErrTimes;

	/**响应执行成功状态 true 成功；false 失败*/
	private boolean success;

	/**总条数*/
	private int totalCount;

	/**
	 * Null until setRetDatas runs; the getter hands back this same list, so a caller's changes to
	 * it are seen here.
	 */
	private List<BankofDeposit> retDatas;

	public boolean isExecSuccess() {
		return execSuccess;
	}

	public void setExecSuccess(boolean execSuccess) {
		this.execSuccess = execSuccess;
	}

	public int getLoginErrTimes() {
		return loginErrTimes;
	}

	public void setLoginErrTimes(int loginErrTimes) {
		this.loginErrTimes = loginErrTimes;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<BankofDeposit> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<BankofDeposit> strings) {
		this.retDatas = strings;
	}

	/**
	 * Static nested, so entries can be built without an outer BankofDepositBean; unlike the outer
	 * class it is Serializable.
	 */
	public static class BankofDeposit implements Serializable {
		/**开户行名称*/
		private String openBankName;
		/**开户行代码*/
		private String openBankEnumCode;

		public BankofDeposit() {}

		/**
		 * Takes the name first and the code second; both strings are stored exactly as given.
		 */
		public BankofDeposit(String openBankName, String openBankEnumCode) {
			super();
			this.openBankEnumCode = openBankEnumCode;
			this.openBankName = openBankName;
		}

		public String getOpenBankName() {
			return openBankName;
		}

		public void setOpenBankName(String openBankName) {
			this.openBankName = openBankName;
		}

		public String getOpenBankEnumCode() {
			return openBankEnumCode;
		}

		public void setOpenBankEnumCode(String openBankEnumCode) {
			this.openBankEnumCode = openBankEnumCode;
		}

	}

}
