/*
 * Order list response. retDatas holds one FOrderList per order, and each order carries its lines
 * as BOrderListMV in bOrderList. Both nested types are Serializable so an order can be passed
 * whole to another screen. That works because the line type is serializable too. Money fields mix
 * types: amounts and freight are doubles, while availableBalance and postage are strings.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order list response: the orders (FOrderList) each with its order lines (BOrderListMV).
 */
public class OrderStatusGroupBean extends JsonResult {

	/**
	 * Null when the response carries no orders.
	 */
	private List<FOrderList> retDatas;

	public List<FOrderList> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<FOrderList> retDatas) {
		this.retDatas = retDatas;
	}

	public static class FOrderList implements Serializable {

		/**
		 * Kept fixed so serialized orders stay readable while their fields stay compatible.
		 */
		private static final long serialVersionUID = 1L;

		private String orderId;
		private String orderNo;
		/**
		 * orderState and state are two separate ints. Only state can be changed afterwards through
		 * its setter.
		 */
		private int orderState;
		private int state;
		private String shopId;
		private String shopName;
		private String corpId;
		private String corpName;
		private String payName;
		private String createDate;
		private String receiptDate;
		/**
		 * A double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
		 */
		private double amountArTotal;
		private String availableBalance;
		private int afterSaleType;
		private int refundStatus;
		/**
		 * Read through getpCardPaymentStatus(), with the lower-case p kept as written.
		 */
		private int pCardPaymentStatus;
		private int logisticsType;
		private int transactionType;
		private int delayTimes;
		/**
		 * The review state is a string, while the other states here are ints.
		 */
		private String goodsReviewsState;
		private String recAddress;
		/**
		 * postage is text, while totalFreight below is a double.
		 */
		private String postage;
		private double totalFreight;
		/**
		 * The field is named bOrderList, and its getter is getBOrderList().
		 */
		private List<BOrderListMV> bOrderList;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public int getOrderState() {
			return orderState;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		public String getShopName() {
			return shopName;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		public String getCorpId() {
			return corpId;
		}

		public String getCorpName() {
			return corpName;
		}

		public void setCorpName(String corpName) {
			this.corpName = corpName;
		}

		public String getPayName() {
			return payName;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getReceiptDate() {
			return receiptDate;
		}

		public double getAmountArTotal() {
			return amountArTotal;
		}

		public void setAmountArTotal(double amountArTotal) {
			this.amountArTotal = amountArTotal;
		}

		public String getAvailableBalance() {
			return availableBalance;
		}

		public int getAfterSaleType() {
			return afterSaleType;
		}

		public void setAfterSaleType(int afterSaleType) {
			this.afterSaleType = afterSaleType;
		}

		public int getRefundStatus() {
			return refundStatus;
		}

		public int getpCardPaymentStatus() {
			return pCardPaymentStatus;
		}

		public int getLogisticsType() {
			return logisticsType;
		}

		public int getTransactionType() {
			return transactionType;
		}

		public int getDelayTimes() {
			return delayTimes;
		}

		public String getGoodsReviewsState() {
			return goodsReviewsState;
		}

		public String getRecAddress() {
			return recAddress;
		}

		public void setRecAddress(String recAddress) {
			this.recAddress = recAddress;
		}

		public String getPostage() {
			return postage;
		}

		public void setPostage(String postage) {
			this.postage = postage;
		}

		public double getTotalFreight() {
			return totalFreight;
		}

		public List<BOrderListMV> getBOrderList() {
			return bOrderList;
		}
	}

	/**
	 * One line of an order. It holds goods and SKU codes, the SKU description, a count, three
	 * money values and a return status.
	 */
	public static class BOrderListMV implements Serializable {

		private static final long serialVersionUID = 1L;

		private String subItemId;
		private String gsName;
		private String gsPic;
		private String goodsCode;
		private String skuCode;
		private String skuDesc;
		/**
		 * setNumber changes only the count: raising it from 2 to 3 leaves skuTotal and subAmountAr
		 * at their old values.
		 */
		private int number;
		/**
		 * The unit price has no setter, while the two totals below do. Nothing here computes one
		 * value from the others.
		 */
		private double skuPrice;
		private double subAmountAr;
		private double skuTotal;
		/**
		 * Read-only return status, filled from the response.
		 */
		private int returnStatus;

		public String getSubItemId() {
			return subItemId;
		}

		public String getGsName() {
			return gsName;
		}

		public String getGsPic() {
			return gsPic;
		}

		public String getGoodsCode() {
			return goodsCode;
		}

		public void setGoodsCode(String goodsCode) {
			this.goodsCode = goodsCode;
		}

		public String getSkuCode() {
			return skuCode;
		}

		public String getSkuDesc() {
			return skuDesc;
		}

		public void setSkuDesc(String skuDesc) {
			this.skuDesc = skuDesc;
		}

		public int getNumber() {
			return number;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public double getSkuPrice() {
			return skuPrice;
		}

		public double getSubAmountAr() {
			return subAmountAr;
		}

		public void setSubAmountAr(double subAmountAr) {
			this.subAmountAr = subAmountAr;
		}

		public double getSkuTotal() {
			return skuTotal;
		}

		public void setSkuTotal(double skuTotal) {
			this.skuTotal = skuTotal;
		}

		public int getReturnStatus() {
			return returnStatus;
		}
	}
}
