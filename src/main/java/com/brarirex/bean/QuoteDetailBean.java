/*
 * Models a quote detail response: JsonResult plus one retDatas object of type QuoteBeanDetail.
 * That object carries supplier contact fields, a total price, a list of Sku lines and a list of
 * ShopOrderListbean shipping rows. Sku reuses QuotePriceBuyBean.goodSkuDes for its descriptions,
 * which ties this type to that one.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * Quote detail response.
 */
public class QuoteDetailBean extends JsonResult {

	/**
	 * Null until set, so callers must check it before reading nested fields.
	 */
	private QuoteBeanDetail retDatas;

	public QuoteBeanDetail getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(QuoteBeanDetail retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * A static nested type; only corpName, contact and shippingList have setters here.
	 */
	public static class QuoteBeanDetail {

		private String corpName;
		private String contact;
		private String phone;
		private String telphone;
		/**
		 * totalPrice is a String while Sku.price is a double. Nothing here adds the lines up into
		 * the total, so the two values can disagree.
		 */
		private String totalPrice;
		private String logoUrl;
		private String quotationStatus;
		/**
		 * Neither list is created by default, so both read null until assigned.
		 */
		private List<Sku> sku;
		private List<ShopOrderListbean> shippingList;

		public String getCorpName() {
			return corpName;
		}

		public void setCorpName(String corpName) {
			this.corpName = corpName;
		}

		public String getContact() {
			return contact;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public String getPhone() {
			return phone;
		}

		public String getTelphone() {
			return telphone;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public String getLogoUrl() {
			return logoUrl;
		}

		public String getQuotationStatus() {
			return quotationStatus;
		}

		public List<Sku> getSku() {
			return sku;
		}

		public List<ShopOrderListbean> getShippingList() {
			return shippingList;
		}

		public void setShippingList(List<ShopOrderListbean> shippingList) {
			this.shippingList = shippingList;
		}
	}

	/**
	 * Read-only line type: every field has a getter and none has a setter.
	 */
	public static class Sku {

		private String skuName;
		private String picUrl;
		/**
		 * Defaults to 0.0 when never assigned, unlike the String fields, which default to null.
		 */
		private double price;
		private String skuNum;
		private String quoDetailUnit;
		/**
		 * Element type borrowed from QuotePriceBuyBean, so renaming or changing goodSkuDes affects
		 * this class too.
		 */
		private List<QuotePriceBuyBean.goodSkuDes> skuDescList;
		/**
		 * Both flags default to false and have no setter.
		 */
		private boolean goodsStatus;
		private boolean inventory;

		public String getSkuName() {
			return skuName;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public double getPrice() {
			return price;
		}

		public String getSkuNum() {
			return skuNum;
		}

		public String getQuoDetailUnit() {
			return quoDetailUnit;
		}

		public List<QuotePriceBuyBean.goodSkuDes> getSkuDescList() {
			return skuDescList;
		}

		public boolean isGoodsStatus() {
			return goodsStatus;
		}

		public boolean isInventory() {
			return inventory;
		}
	}
}
