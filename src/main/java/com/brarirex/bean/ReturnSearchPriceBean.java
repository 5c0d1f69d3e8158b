/*
 * Wraps the details of one price inquiry: ReturnSearchPriceBean extends JsonResult and keeps one
 * SearchPriceBean in retDatas. SearchPriceBean holds the inquiry's titles, times, location codes,
 * status codes and a list of InquiryProductBean entries, all set and read through plain accessors
 * without checks. The nested prodInfo class is a separate small holder of icon, number, product
 * name and unit strings. The SearchPriceBean field that is also called prodInfo holds
 * InquiryProductBean items, not instances of this nested class.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnSearchPriceBean extends JsonResult
{

	public void setRetDatas(SearchPriceBean retDatas)
	{
		this.retDatas = retDatas;
	}

	public SearchPriceBean getRetDatas()
	{
		return retDatas;
	}

	/**
	 * Null until setRetDatas is called; the getter returns the stored object itself.
	 */
	private SearchPriceBean retDatas;


	/**
	 * A non-static inner class, so an instance can only be created with an enclosing
	 * ReturnSearchPriceBean; its lower-case name matches a field in SearchPriceBean, but the two
	 * are different types.
	 */
	public class prodInfo implements Serializable
	{
		private String iconId;
		private String number;
		private String prodNme;
		private String unitNme;

		public String getIconId()
		{
			return iconId;
		}

		public void setIconId(String iconId)
		{
			this.iconId = iconId;
		}

		public void setNumber(String number)
		{
			this.number = number;
		}

		public String getNumber()
		{
			return number;
		}

		public void setProdNme(String prodNme)
		{
			this.prodNme = prodNme;
		}

		public String getProdNme()
		{
			return prodNme;
		}

		public void setUnitNme(String unitNme)
		{
			this.unitNme = unitNme;
		}

		public String getUnitNme()
		{
			return unitNme;
		}

	}

	/**
	 * Also a non-static inner class, created through an enclosing ReturnSearchPriceBean; every
	 * field is independent, and nothing derives one value from another.
	 */
	public class SearchPriceBean implements Serializable
	{

		private String purchaseGName;// 询价商品名称
		private String purchaseGId;// 询价商品ID

		private String dtcreate;// 询价时间
		private String priceEnd;// 询价截止时间
		private String newDate;// 询价信息发布时间
		private String date;
		private String pricesName;// 询价名称
		/**
		 * An int, so it reads 0 until set; SearchPriceBeanList.SearchPrice keeps the same count as
		 * a String, so moving a value between the two needs conversion.
		 */
		private int offerNumber;// 报价个数
		private String title;// 询价标题
		private String pricesId;//询价单id

		/**
		 * Kept as a string, so the codes in the comment are compared as text by whoever reads
		 * them; no check here restricts the value to those codes.
		 */
		private String status;//状态；  200 报价中 ,  300 报价关闭(交易关闭),  600 报价中
		/**
		 * Same treatment as status: a plain string with no validation against the listed codes.
		 */
		private String transactionStatus; // 200 交易中,  300 交易关闭,  400 交易成功  

		private String provinceId;// 省份编码
		private String cityId;// 城市编码
		private String provinceCity;// 省份城市
		private String addedInstructions;// 附加说明

		private String invoiceType;// 发票说明
		private String picScope;// 图片范围
		private String requestId;//采购委托单id


		/**
		 * Stored and returned by reference with no copy, and null rather than empty until
		 * setProdInfo is called.
		 */
		private List<InquiryProductBean> prodInfo;// 商品信息



		/**
		 * @return 商品信息prodInfo
		 */
		public List<InquiryProductBean> getProdInfo()
		{
			return prodInfo;
		}

		/* 
		 * 询价详情       参数    prodInfo  商品信息
		 */
		public void setProdInfo(List<InquiryProductBean> prodInfo)
		{
			this.prodInfo = prodInfo;
		}


		public String getRequestId() {
			return requestId;
		}

		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}


		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getDtcreate() {
			return dtcreate;
		}

		public void setDtcreate(String dtcreate) {
			this.dtcreate = dtcreate;
		}

		public String getPriceEnd()
		{
			return priceEnd;
		}

		public void setPriceEnd(String priceEnd)
		{
			this.priceEnd = priceEnd;
		}

		public String getNewDate()
		{
			return newDate;
		}

		public void setNewDate(String newDate)
		{
			this.newDate = newDate;
		}

		public String getDate()
		{
			return date;
		}

		public void setDate(String date)
		{
			this.date = date;
		}

		public String getPricesName()
		{
			return pricesName;
		}

		public void setPricesName(String pricesName)
		{
			this.pricesName = pricesName;
		}

		public int getOfferNumber()
		{
			return offerNumber;
		}

		public void setOfferNumber(int offerNumber)
		{
			this.offerNumber = offerNumber;
		}

		public String getTitle()
		{
			return title;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public String getPurchaseGId()
		{
			return purchaseGId;
		}


		public String getTransactionStatus() {
			return transactionStatus;
		}

		public void setTransactionStatus(String transactionStatus) {
			this.transactionStatus = transactionStatus;
		}

		/**
		 * 
		 * 参数      商品ID
		 */
		public void setPurchaseGId(String purchaseGId)
		{
			this.purchaseGId = purchaseGId;
		}

		public String getProvinceId()
		{
			return provinceId;
		}

		public void setProvinceId(String provinceId)
		{
			this.provinceId = provinceId;
		}

		public String getCityId()
		{
			return cityId;
		}

		public void setCityId(String cityId)
		{
			this.cityId = cityId;
		}

		public String getProvinceCity()
		{
			return provinceCity;
		}

		public void setProvinceCity(String provinceCity)
		{
			this.provinceCity = provinceCity;
		}

		public String getAddedInstructions()
		{
			return addedInstructions;
		}

		public void setAddedInstructions(String addedInstructions)
		{
			this.addedInstructions = addedInstructions;
		}

		public String getInvoiceType()
		{
			return invoiceType;
		}

		public void setInvoiceType(String invoiceType)
		{
			this.invoiceType = invoiceType;
		}

		public String getPicScope()
		{
			return picScope;
		}

		public void setPicScope(String picScope)
		{
			this.picScope = picScope;
		}

		/**
		 * @return 询价商品名称purchaseGName
		 */
		public String getPurchaseGName()
		{
			return purchaseGName;
		}

		/* 询价详情       参数    purchaseGName  询价商品名称
		 */
		public void setPurchaseGName(String purchaseGName)
		{
			this.purchaseGName = purchaseGName;
		}

	}
}
