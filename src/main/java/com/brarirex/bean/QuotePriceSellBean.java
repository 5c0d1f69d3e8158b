/*
 * Models a seller's quote together with the inquiry it answers. The inquiryGoodsList holds what
 * was asked for as InquiryGood rows, and the goodList holds what was quoted as QuoteGood rows.
 * There are also header strings for the inquiry and the quote, a quaList of strings and
 * ShopOrderListbean shipping rows. The two lists are independent: nothing links an InquiryGood to
 * a QuoteGood by index or id, and neither nested type is Serializable.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * Quote detail of the seller with the inquiry goods and the quoted goods.
 */
public class QuotePriceSellBean {

	/**
	 * Quoted lines; null until filled, and there is no setter.
	 */
	private List<QuoteGood> goodList;
	/**
	 * Requested lines; this one has no setter either.
	 */
	private List<InquiryGood> inquiryGoodsList;
	private String inquiryName;
	private String progress;
	/**
	 * A String not derived from goodList, so it can disagree with the per-line prices.
	 */
	private String totalAmount;
	private String inquiryEndDate;
	private String receiveAddress;
	private String description;
	private String priceScope;
	/**
	 * Each entry is a plain string. The list has no setter and reads null unless filled by other
	 * means.
	 */
	private List<String> quaList;
	private String invoiceType;
	private String quoteLevel;
	/**
	 * status and inquiryStatus are separate fields; setStatus changes only the quote status.
	 */
	private String status;
	private List<ShopOrderListbean> shippingList;
	private String inquiryStatus;
	/**
	 * A plain string read through its getter; the shown code never assigns it.
	 */
	private String inquiryImId;

	public List<QuoteGood> getGoodList() {
		return goodList;
	}

	public List<InquiryGood> getInquiryGoodsList() {
		return inquiryGoodsList;
	}

	public String getInquiryName() {
		return inquiryName;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getInquiryEndDate() {
		return inquiryEndDate;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPriceScope() {
		return priceScope;
	}

	public List<String> getQuaList() {
		return quaList;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public String getQuoteLevel() {
		return quoteLevel;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<ShopOrderListbean> getShippingList() {
		return shippingList;
	}

	public void setShippingList(List<ShopOrderListbean> shippingList) {
		this.shippingList = shippingList;
	}

	public String getInquiryStatus() {
		return inquiryStatus;
	}

	public String getInquiryImId() {
		return inquiryImId;
	}

	/**
	 * A requested goods row with name, description, count, unit and picture. It has no price
	 * field, unlike QuoteGood.
	 */
	public static class InquiryGood {

		private String prodName;
		private String prodDesc;
		private String num;
		private String unit;
		private String picUrl;

		public String getProdName() {
			return prodName;
		}

		public void setProdName(String prodName) {
			this.prodName = prodName;
		}

		public String getProdDesc() {
			return prodDesc;
		}

		public void setProdDesc(String prodDesc) {
			this.prodDesc = prodDesc;
		}

		public String getNum() {
			return num;
		}

		/**
		 * num is a String, so callers parse it themselves; empty or non-numeric text is not
		 * rejected here.
		 */
		public void setNum(String num) {
			this.num = num;
		}

		public String getUnit() {
			return unit;
		}

		public String getPicUrl() {
			return picUrl;
		}
	}

	/**
	 * A quoted goods row. price and sku have getters only, so the shown code never assigns them.
	 */
	public static class QuoteGood {

		private String goodsName;
		private String goodsPic;
		private String num;
		private String unit;
		private String price;
		private List<String> sku;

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

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getUnit() {
			return unit;
		}

		public String getPrice() {
			return price;
		}

		public List<String> getSku() {
			return sku;
		}
	}
}
