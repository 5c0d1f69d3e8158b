/*
 * Models an inquiry as the seller sees it: header strings for title, state, dates, address,
 * invoice type and notes, plus a list of PriceDetailSellerGood lines. Every value, including dates
 * and quantities, is kept as a String, and nothing here parses or checks it. The outer class is
 * not Serializable but each nested good is, so a single good can be serialized on its own while
 * the whole detail cannot.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Inquiry detail seen by the seller, with its goods.
 */
public class PriceDetailSellerBean {

	private String title;
	private String state;
	private String inquiryCreateDate;
	private String inquiryEndDate;
	private String receiveAddress;
	private String invoiceType;
	private String addedInstructions;
	private String quotationId;
	/**
	 * This quotationBId is separate from the one on each good; setting one never updates the
	 * others.
	 */
	private String quotationBId;
	/**
	 * Null until set; no empty list is created by default.
	 */
	private List<PriceDetailSellerGood> goodsList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getInquiryCreateDate() {
		return inquiryCreateDate;
	}

	public String getInquiryEndDate() {
		return inquiryEndDate;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public String getAddedInstructions() {
		return addedInstructions;
	}

	public void setAddedInstructions(String addedInstructions) {
		this.addedInstructions = addedInstructions;
	}

	public String getQuotationId() {
		return quotationId;
	}

	public String getQuotationBId() {
		return quotationBId;
	}

	public void setQuotationBId(String quotationBId) {
		this.quotationBId = quotationBId;
	}

	public List<PriceDetailSellerGood> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<PriceDetailSellerGood> goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * A static nested line type with its own serial version id, so it serializes without any outer
	 * instance.
	 */
	public static class PriceDetailSellerGood implements Serializable {

		private static final long serialVersionUID = 1L;

		private String itemNo;
		private String goodsTitle;
		private String picUrl;
		/**
		 * The quantity is a String, so callers must parse it before any arithmetic.
		 */
		private String num;
		private String unit;
		private String quotationBId;
		/**
		 * Defaults to false and has no setter, so the shown code never turns it on.
		 */
		private boolean quoted;

		public String getItemNo() {
			return itemNo;
		}

		public String getGoodsTitle() {
			return goodsTitle;
		}

		public void setGoodsTitle(String goodsTitle) {
			this.goodsTitle = goodsTitle;
		}

		public String getPicUrl() {
			return picUrl;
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

		public String getQuotationBId() {
			return quotationBId;
		}

		public void setQuotationBId(String quotationBId) {
			this.quotationBId = quotationBId;
		}

		public boolean isQuoted() {
			return quoted;
		}
	}
}
