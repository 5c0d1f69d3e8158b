/*
 * Wraps a single BuySendDetail in retDatas on top of JsonResult; the detail holds a recipient
 * name, a return address and id, and seller phone and telephone strings.
 */
package com.brarirex.bean;

import java.io.Serializable;

public class BuySendDetalisBean extends JsonResult {
	private BuySendDetail retDatas;

	public BuySendDetail getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(BuySendDetail retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * Non-static inner class; it keeps a reference to its enclosing BuySendDetalisBean, which Java
	 * serialization writes along with it.
	 */
	public class BuySendDetail implements Serializable {

		private String recipientName;

		private String returnAddress;
		private String returnId;

		/**
		 * The explicit null matches the default a reference field already gets, so it changes
		 * nothing.
		 */
		private String sellerTel = null;

		private String sellerPhone = null;

		public String getSellerTel() {
			return sellerTel;
		}

		public void setSellerTel(String sellerTel) {
			this.sellerTel = sellerTel;
		}

		public String getSellerPhone() {
			return sellerPhone;
		}

		public void setSellerPhone(String sellerPhone) {
			this.sellerPhone = sellerPhone;
		}

		public String getRecipientName() {
			return recipientName;
		}

		public void setRecipientName(String recipientName) {
			this.recipientName = recipientName;
		}

		public String getReturnAddress() {
			return returnAddress;
		}

		public void setReturnAddress(String returnAddress) {
			this.returnAddress = returnAddress;
		}

		public String getReturnId() {
			return returnId;
		}

		public void setReturnId(String returnId) {
			this.returnId = returnId;
		}

	}
}
