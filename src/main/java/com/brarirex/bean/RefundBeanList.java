/*
 * Adds a list of RefundBean rows to JsonResult. Each row holds fields for a refund and for a
 * return side by side, plus goods name and picture. The shown code does not choose between the two
 * groups; any field not supplied reads null.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * Refund / after-sales list response.
 */
public class RefundBeanList extends JsonResult {

	/**
	 * Null until set.
	 */
	private List<RefundBean> retDatas;

	public List<RefundBean> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<RefundBean> retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * Getters only, except for goodsName and goodsPic, which can be overwritten by callers.
	 */
	public static class RefundBean {

		private String aftersalesType;
		private String refundNo;
		private String refundId;
		/**
		 * A plain string; nothing here maps it to a message.
		 */
		private String refundErrCode;
		/**
		 * A String amount, so callers parse it before doing any arithmetic.
		 */
		private String refundAmount;
		private String refundStatus;
		private String returnId;
		private String returnNo;
		/**
		 * returnStatus is separate from refundStatus; one row can carry both.
		 */
		private String returnStatus;
		private String goodsName;
		private String goodsPic;

		public String getAftersalesType() {
			return aftersalesType;
		}

		public String getRefundNo() {
			return refundNo;
		}

		public String getRefundId() {
			return refundId;
		}

		public String getRefundErrCode() {
			return refundErrCode;
		}

		public String getRefundAmount() {
			return refundAmount;
		}

		public String getRefundStatus() {
			return refundStatus;
		}

		public String getReturnId() {
			return returnId;
		}

		public String getReturnNo() {
			return returnNo;
		}

		public String getReturnStatus() {
			return returnStatus;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getGoodsPic() {
			return goodsPic;
		}

		public void setGoodsPic(String goodsPic) {
			this.goodsPic = goodsPic;
		}
	}
}
