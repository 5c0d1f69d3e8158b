/*
 * Carries the detail of one return or exchange request as the retDatas payload of a JsonResult
 * subclass: ReturnGoodsBean adds a single slot holding a ReturnGoodsDetailBean. The detail class
 * only stores values through plain getters and setters, with no checks or conversion, so whatever
 * fills it decides the formats. Most amounts, counts and codes are kept as text. gsGuantity,
 * payAmount and totalFreight are primitives and remainRfdFreight is a BigDecimal, so callers must
 * parse or convert according to each field's own type.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReturnGoodsBean extends JsonResult{

	/**
	 * Null until setRetDatas is called; getRetDatas hands back the same detail object that was
	 * stored, not a copy.
	 */
	private ReturnGoodsDetailBean retDatas;

	public ReturnGoodsDetailBean getRetDatas()
	{
		return retDatas;
	}

	public void setRetDatas(ReturnGoodsDetailBean retDatas)
	{
		this.retDatas = retDatas;
	}

	/**
	 * Being a non-static inner class, every instance is tied to an enclosing ReturnGoodsBean and
	 * has to be created through one, for example outer.new ReturnGoodsDetailBean().
	 */
	public class ReturnGoodsDetailBean implements Serializable
	{
		private String submitTime;//申请日期
		
		private String returnFormNo;//申请编号
		
		private String returnReasonCode;//退换货原因代码

		private String goodsPic;//商品图片地址

		private String goodsName;//商品名称

		/**
		 * Held as a string, so a price such as "12.50" reaches callers unparsed; nothing here
		 * checks that it is numeric.
		 */
		private String goodsPrice;//商品单价

		private String returnReason;//退换货原因
		
		private String returnDesc;//描述信息
		
		/**
		 * The setter stores the caller's array and the getter returns that same array, so changing
		 * an element afterwards changes what the bean holds.
		 */
		private String[] returnVoucher;//退换货凭证图片地址
		
		private String returnNo;//退货单号
		
		/**
		 * Text, not a number, unlike gsGuantity further down, which is an int.
		 */
		private String returnQuantity;//退货订单数量
		
		private String returnStatus;//退货订单状态
		
		private String shopsName;//卖家店铺名称
		
		private String shippingNo;//物流单号
		
		private String shippingId;//物流主键
		
		private String shopsId;//卖家ID
		
		private String itemId;
		
		private String returnFormId;
		
		/**
		 * A string like goodsPrice, whereas remainRfdFreight below is a BigDecimal; convert this
		 * one before comparing or adding the two.
		 */
		private String refundAmount;//退款金额
		
		private String bizType;
		
		private String dealEndTime;
		
		private String returnId;
		
		private String dtcreate;
		
		private String freight;//申请退货金额
		
		private String buyerId;//买家id
		
		private String buyerName;//买家名字
		
		private String buyerType;//买家类型
		
		//退货申请时间
		public String getSubmitTime() {
			return submitTime;
		}
		public void setSubmitTime(String submitTime) {
			this.submitTime = submitTime;
		}
		
		//退货申请编号
		public String getReturnFormNo() {
			return returnFormNo;
		}
		public void setReturnFormNo(String returnFormNo) {
			this.returnFormNo = returnFormNo;
		}
		
		//退货原因代码
		public String getReturnReasonCode() {
			return returnReasonCode;
		}
		public void setReturnReasonCode(String returnReasonCode) {
			this.returnReasonCode = returnReasonCode;
		}
			
		//退换货凭证图片地址
		public String[] getReturnVoucher() {
			return returnVoucher;
		}
		public void setReturnVoucher(String[] returnVoucher) {
			this.returnVoucher = returnVoucher;
		}
		
		//物流主键
		public String getShippingId() {
			return shippingId;
		}
		public void setShippingId(String shippingId) {
			this.shippingId = shippingId;
		}
		//物流单号
		public String getShippingNo() {
			return shippingNo;
		}
		public void setShippingNo(String shippingNo) {
			this.shippingNo = shippingNo;
		}
		
		//金额
		public String getFreight() {
			return freight;
		}
		public void setFreight(String freight) {
			this.freight = freight;
		}
		//卖家店铺名称
		public String getShopsName() {
			return shopsName;
		}
		public void setShopsName(String shopsName) {
			this.shopsName = shopsName;
		}
		
		//退换货订单状态
		public String getReturnStatus() {
			return returnStatus;
		}
		public void setReturnStatus(String returnStatus) {
			this.returnStatus = returnStatus;
		}
		
		//退货订单数量
		public String getReturnQuantity() {
			return returnQuantity;
		}
		public void setReturnQuantity(String returnQuantity) {
			this.returnQuantity = returnQuantity;
		}
		//退货编号
		public String getReturnNo() {
			return returnNo;
		}
		public void setReturnNo(String returnNo) {
			this.returnNo = returnNo;
		}
		//退货原因
		public String getReturnReason() {
			return returnReason;
		}
		public void setReturnReason(String returnReason) {
			this.returnReason = returnReason;
		}
		//退货描述信息
		public String getReturnDesc() {
			return returnDesc;
		}
		public void setReturnDesc(String returnDesc) {
			this.returnDesc = returnDesc;
		}
		//商品名称	
		public String getGoodsName() {
			return goodsName;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		//商品图片
		public String getGoodsPic() {
			return goodsPic;
		}
		public void setGoodsPic(String goodsPic) {
			this.goodsPic = goodsPic;
		}
		//商品价格
		public String getGoodsPrice() {
			return goodsPrice;
		}
		public void setGoodsPrice(String goodsPrice) {
			this.goodsPrice = goodsPrice;
		}
		
		//退货单主键
		public String getReturnId() {
			return returnId;
		}
		public void setReturnId(String returnId) {
			this.returnId = returnId;
		}
		
		//卖家ID
		public String getShopsId() {
			return shopsId;
		}
		public void setShopsId(String shopsId) {
			this.shopsId = shopsId;
		}
		
		public String getItemId() {
			return itemId;
		}
		public void setItemId(String itemId) {
			this.itemId = itemId;
		}
		public String getReturnFormId() {
			return returnFormId;
		}
		public void setReturnFormId(String returnFormId) {
			this.returnFormId = returnFormId;
		}
		public String getRefundAmount() {
			return refundAmount;
		}
		public void setRefundAmount(String refundAmount) {
			this.refundAmount = refundAmount;
		}
		public String getDealEndTime() {
			return dealEndTime;
		}
		public void setDealEndTime(String dealEndTime) {
			this.dealEndTime = dealEndTime;
		}
		public void setBizType(String bizType) {
			this.bizType = bizType;
		}
		public String getBizType() {
			return bizType;
		}
		public String getDtcreate() {
			return dtcreate;
		}
		public void setDtcreate(String dtcreate) {
			this.dtcreate = dtcreate;
		}
		public void setBuyerId(String buyerId) {
			this.buyerId = buyerId;
		}
		public String getBuyerId() {
			return buyerId;
		}
		public void setBuyerName(String buyerName) {
			this.buyerName = buyerName;
		}
		public String getBuyerName() {
			return buyerName;
		}
		public void setBuyerType(String buyerType) {
			this.buyerType = buyerType;
		}
		public String getBuyerType() {
			return buyerType;
		}
		/**
		 * gsGuantity is an int field declared below its accessors, which Java allows; a bean that
		 * was never given a value reports 0, so an unset count and a real zero look the same.
		 */
		public int getGsGuantity() {
			return gsGuantity;
		}
		public void setGsGuantity(int gsGuantity) {
			this.gsGuantity = gsGuantity;
		}
		private int gsGuantity;
		/**
		 * Primitive double defaulting to 0.0, so an amount that was never set reads as 0.0 rather
		 * than null; it is kept apart from the String amount fields above.
		 */
		private double payAmount;
		public double getPayAmount() {
			return payAmount;
		}
		public void setPayAmount(double payAmount) {
			this.payAmount = payAmount;
		}
		private String paymentwayName;
		
		//支付方式
		public String getPaymentwayName() {
			return paymentwayName;
		}
		public void setPaymentwayName(String paymentwayName) {
			this.paymentwayName = paymentwayName;
		}
		
		/*配送方式：网络，物流...*/
		private String deliverywayName;
		public String getDeliverywayName() {
			return deliverywayName;
		}
		public void setDeliverywayName(String deliverywayName) {
			this.deliverywayName = deliverywayName;
		}
		/**
		 * Also a primitive double that reads 0.0 when never set; it is separate from the String
		 * freight field, and nothing in this bean links the two.
		 */
		private double totalFreight;
		public double getTotalFreight() {
			return totalFreight;
		}
		public void setTotalFreight(double totalFreight) {
			this.totalFreight = totalFreight;
		}
		
		/**根据申请ID获取某条申请商品详情
		 * 0顾客可修改退货单，在售后审核之前
		 * 1售后审核中 2售后-审核通过 3售后-审核不通过
		 * 4商品已发货 5买家已签收 		
		 * 8订单关闭 9申请成功 10打款中，11退款成功 */
		private String refundMethod;//退货方式

		/**
		 * BigDecimal keeps the amount as an exact decimal; it stays null until set, so callers
		 * need a null check before doing arithmetic.
		 */
		private BigDecimal remainRfdFreight;//商品剩余可对退运费
		
		private String refundErrCode;//退款就失败原因
		
		/**退货方式*/
		public String getRefundMethod() {
			return refundMethod;
		}
		public void setRefundMethod(String refundMethod) {
			this.refundMethod = refundMethod;
		}
		
		/**商品剩余可对退运费*/
		public BigDecimal getRemainRfdFreight() {
			return remainRfdFreight;
		}
		public void setRemainRfdFreight(BigDecimal remainRfdFreight) {
			this.remainRfdFreight = remainRfdFreight;
		}
		
		/**退款失败状态的错误代码*/
		public String getRefundErrCode() {
			return refundErrCode;
		}
		public void setRefundErrCode(String refundErrCode) {
			this.refundErrCode = refundErrCode;
		}
		
		/*公司是否认证标识    0.公司没认证 1.公司已认证*/
		private Boolean companyAuthIs;
		
		public Boolean getCompanyAuthIs() {
			return companyAuthIs;
		}
		public void setCompanyAuthIs(Boolean companyAuthIs) {
			this.companyAuthIs = companyAuthIs;
		}
		
		/*标识正常（交易） 接单（询单） (500,600询价)*/
		private String transactionType;
		public String getTransactionType() {
			return transactionType;
		}
		public void setTransactionType(String transactionType) {
			this.transactionType = transactionType;
		}
		
	}
}
