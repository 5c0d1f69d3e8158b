/*
 * Carries the details of one return-and-refund record as seen by a seller: who applied, the goods
 * returned, logistics data, money amounts, statuses, and identifiers of the shop, the order and
 * the return form. Every accessor reads or writes just its own field. The object is filled field
 * by field by its caller and holds no rules linking one field to another.
 */
package com.brarirex.bean;

public class SellerReturnGoodDetailBean {
	private String buyUserId; // 谁申请的 退货退款
	/**
	 * withdrawalsStatus and refundErrCode are kept as text exactly as stored. This class does not
	 * check or interpret any code.
	 */
	private String withdrawalsStatus;// 退款至支付宝标识
	private String refundErrCode;// 退款错误码
	/**
	 * This is the only numeric field. As an int it reads 0 when never set, while returnQuantity
	 * below is a String that reads null. The two quantities are set independently and nothing here
	 * keeps them equal.
	 */
	private int gsGuantity; // 退货商品数量
	/**
	 * lgtCorpBillNo and lgtCorpName describe the shipment back. Either may be null if it was never
	 * set.
	 */
	private String lgtCorpBillNo;// 物流单号
	private String lgtCorpName;// 物流公司名称
	/**
	 * submitTime and returnTime are text. No ordering between them is parsed or enforced here.
	 */
	private String submitTime;
	private String returnTime;
	private String corpName;
	private String freight;
	private String goodsName; // 商品名
	private String goodsPic; // 商品图片
	/**
	 * goodsPrice, gsAmount, payAmount, returnAmount, freight and totalFreight are money values
	 * held as text. No product of price and quantity or sum of freight is computed here, so
	 * callers must parse these values before any arithmetic.
	 */
	private String goodsPrice; // 商品单价
	private String gsAmount; // 商品总金额
	private String payAmount;
	private String returnAmount;
	private String returnQuantity; // 退货商品数目
	private String returnReason; // 退货原因
	private String returnStatus; // 退货状态
	private String returnformId;
	private String returnformNo; // 退货订单的编号
	/**
	 * shippingId and shippingNo are set separately, and neither is derived from the other. The
	 * same holds for returnformId and returnformNo.
	 */
	private String shippingId; // 订单id
	private String shippingNo; // 订单号
	private String shopId; // 商家id
	private String totalFreight;
	private String transactionType;

	public String getBuyUserId() {
		return buyUserId;
	}

	public void setBuyUserId(String buyUserId) {
		this.buyUserId = buyUserId;
	}

	public String getWithdrawalsStatus() {
		return withdrawalsStatus;
	}

	public void setWithdrawalsStatus(String withdrawalsStatus) {
		this.withdrawalsStatus = withdrawalsStatus;
	}

	public String getRefundErrCode() {
		return refundErrCode;
	}

	public void setRefundErrCode(String refundErrCode) {
		this.refundErrCode = refundErrCode;
	}

	/**
	 * The accessor names keep the field's spelling gsGuantity, so JavaBeans introspection reports
	 * a property named gsGuantity. Renaming the field or its accessors changes that name.
	 */
	public int getGsGuantity() {
		return gsGuantity;
	}

	public void setGsGuantity(int gsGuantity) {
		this.gsGuantity = gsGuantity;
	}

	public String getLgtCorpBillNo() {
		return lgtCorpBillNo;
	}

	public void setLgtCorpBillNo(String lgtCorpBillNo) {
		this.lgtCorpBillNo = lgtCorpBillNo;
	}

	public String getLgtCorpName() {
		return lgtCorpName;
	}

	public void setLgtCorpName(String lgtCorpName) {
		this.lgtCorpName = lgtCorpName;
	}

	public String getReturnTime() {
		return returnTime;
	}

	public void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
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

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGsAmount() {
		return gsAmount;
	}

	public void setGsAmount(String gsAmount) {
		this.gsAmount = gsAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getReturnAmount() {
		return returnAmount;
	}

	public void setReturnAmount(String returnAmount) {
		this.returnAmount = returnAmount;
	}

	public String getReturnQuantity() {
		return returnQuantity;
	}

	public void setReturnQuantity(String returnQuantity) {
		this.returnQuantity = returnQuantity;
	}

	public String getReturnReason() {
		return returnReason;
	}

	public void setReturnReason(String returnReason) {
		this.returnReason = returnReason;
	}

	public String getReturnStatus() {
		return returnStatus;
	}

	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}

	public String getReturnformId() {
		return returnformId;
	}

	public void setReturnformId(String returnformId) {
		this.returnformId = returnformId;
	}

	public String getReturnformNo() {
		return returnformNo;
	}

	public void setReturnformNo(String returnformNo) {
		this.returnformNo = returnformNo;
	}

	public String getShippingId() {
		return shippingId;
	}

	public void setShippingId(String shippingId) {
		this.shippingId = shippingId;
	}

	public String getShippingNo() {
		return shippingNo;
	}

	public void setShippingNo(String shippingNo) {
		this.shippingNo = shippingNo;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(String totalFreight) {
		this.totalFreight = totalFreight;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

}
