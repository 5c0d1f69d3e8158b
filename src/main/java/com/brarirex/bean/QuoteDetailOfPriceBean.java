/*
 * Models a seller-side quote for an inquiry. It has status and name strings, inquiry dates, a
 * total amount, ShopOrderListbean shipping rows and a list of GoodsBean lines. All amounts and
 * counts are Strings with no parsing or checks. Only the nested GoodsBean is Serializable, so
 * single lines can be serialized apart from the whole quote.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Quote detail of an inquiry (seller side) with its goods.
 */
public class QuoteDetailOfPriceBean {

	private String status;
	private String picsourceStatus;
	private String quoteName;
	private String inquiryName;
	private String inquiryCreateDate;
	private String inquiryEndDate;
	/**
	 * A String not computed from the lines; it can differ from the sum of GoodsBean.amount.
	 */
	private String totalAmount;
	private List<ShopOrderListbean> shippingList;
	/**
	 * It has no setter, so within the shown code this list is never assigned and reads null unless
	 * filled by other means.
	 */
	private List<GoodsBean> goodList;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPicsourceStatus() {
		return picsourceStatus;
	}

	public String getQuoteName() {
		return quoteName;
	}

	public String getInquiryName() {
		return inquiryName;
	}

	public String getInquiryCreateDate() {
		return inquiryCreateDate;
	}

	public String getInquiryEndDate() {
		return inquiryEndDate;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public List<ShopOrderListbean> getShippingList() {
		return shippingList;
	}

	public void setShippingList(List<ShopOrderListbean> shippingList) {
		this.shippingList = shippingList;
	}

	public List<GoodsBean> getGoodList() {
		return goodList;
	}

	/**
	 * A static nested type with its own serial version id, so it serializes without the outer
	 * object.
	 */
	public static class GoodsBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String quotationBId;
		private String goodsId;
		private String goodsName;
		private String goodsPic;
		/**
		 * A plain list of strings, null until assigned, and it has no setter.
		 */
		private List<String> sku;
		private String price;
		private String num;
		/**
		 * Stored as given. Nothing here checks that amount equals price times num; a line with
		 * price "2" and num "3" may still hold any amount.
		 */
		private String amount;

		public String getQuotationBId() {
			return quotationBId;
		}

		public void setQuotationBId(String quotationBId) {
			this.quotationBId = quotationBId;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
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

		public List<String> getSku() {
			return sku;
		}

		public String getPrice() {
			return price;
		}

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getAmount() {
			return amount;
		}
	}
}
