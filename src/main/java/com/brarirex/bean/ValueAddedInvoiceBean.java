/*
 * Maps the VAT invoice response: execSuccess and execMsg for the outcome, and retDatas holding one
 * ValueAddedInvoice whose fields all have getters and setters, so a screen can read them and fill
 * them in field by field.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * VAT invoice response; unlike JsonResult its execSuccess is a boolean.
 */
public class ValueAddedInvoiceBean {

	/**
	 * Defaults to false, so a response without execSuccess reads as a failure.
	 */
	private boolean execSuccess;
	private String execMsg;
	/**
	 * Null when the response carries no invoice; callers must check before reading fields.
	 */
	private ValueAddedInvoice retDatas;

	public boolean isExecSuccess() {
		return execSuccess;
	}

	public String getExecMsg() {
		return execMsg;
	}

	public ValueAddedInvoice getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(ValueAddedInvoice retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * Static and Serializable, so it can be created on its own and passed between screens apart
	 * from the response that held it.
	 */
	public static class ValueAddedInvoice implements Serializable {

		/**
		 * Fixed so Java serialization accepts objects written before a field change.
		 */
		private static final long serialVersionUID = 1L;

		private String id;
		private String title;
		private String regAddress;
		private String bankAccount;
		private String bankBranch;
		private String taxpayerNo;
		/**
		 * The bank code and bank name are stored independently; nothing here keeps them matching.
		 */
		private String openBankEnumCode;
		private String openBankName;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getRegAddress() {
			return regAddress;
		}

		public void setRegAddress(String regAddress) {
			this.regAddress = regAddress;
		}

		public String getBankAccount() {
			return bankAccount;
		}

		public void setBankAccount(String bankAccount) {
			this.bankAccount = bankAccount;
		}

		public String getBankBranch() {
			return bankBranch;
		}

		public void setBankBranch(String bankBranch) {
			this.bankBranch = bankBranch;
		}

		public String getTaxpayerNo() {
			return taxpayerNo;
		}

		public void setTaxpayerNo(String taxpayerNo) {
			this.taxpayerNo = taxpayerNo;
		}

		public String getOpenBankEnumCode() {
			return openBankEnumCode;
		}

		public void setOpenBankEnumCode(String openBankEnumCode) {
			this.openBankEnumCode = openBankEnumCode;
		}

		public String getOpenBankName() {
			return openBankName;
		}

		public void setOpenBankName(String openBankName) {
			this.openBankName = openBankName;
		}
	}
}
