/*
 * Holds the detail of one inquiry together with one supplier's quote on it: the inquiry's title,
 * area and dates, the supplier's name, area and contacts, a goods count, the quoted goods lines
 * and a shipping list. The class has no logic of its own. A caller fills it through the setters
 * and reads it back through the getters, and each getter returns exactly what was last set. Goods
 * lines are GoodsOfSource objects, a non-static inner class, so each one is tied to an enclosing
 * QuoteDetailOfSourceBean instance.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class QuoteDetailOfSourceBean {

	/**
	 * The inquiry name, area and both dates are plain strings; nothing here checks a format or
	 * that the end date follows the creation date.
	 */
	private String inquiryName;// 标题
	private String inquiryArea;// 地区
	private String inquiryCreateDate;// 创建时间
	private String inquiryEndDate;// 结束时间
	private String quoteName;// 供应商名称
	private String quoteArea;// 供应商地址
	/**
	 * The count is kept as text, so a caller that needs a number must parse it and handle null or
	 * non-numeric values itself.
	 */
	private String goodsTotalAmount;// 商品总数
	/**
	 * Stays null until setGoodList is called; the getter hands back the same list reference, so a
	 * caller's changes to it show through this bean.
	 */
	private List<GoodsOfSource> goodList;
	/**
	 * quotationStatus, imId, surplusTime and picsourceStatus are stored as opaque strings, with no
	 * set of allowed values checked here.
	 */
	private String quotationStatus;
	private String imId;
	private String surplusTime;
	private String picsourceStatus;
	private List<ShopOrderListbean> shippingList;

    /**
     * Unlike the fields above, these three contact fields start as empty strings, so their getters
     * return "" rather than null when nothing was set.
     */
    private String quoteContact = "";
    private String quotePhone = "";
    private String quoteTelphone = "";


    public String getQuoteContact() {
        return quoteContact;
    }

    public void setQuoteContact(String quoteContact) {
        this.quoteContact = quoteContact;
    }

    public String getQuotePhone() {
        return quotePhone;
    }

    public void setQuotePhone(String quotePhone) {
        this.quotePhone = quotePhone;
    }

    public String getQuoteTelphone() {
        return quoteTelphone;
    }

    public void setQuoteTelphone(String quoteTelphone) {
        this.quoteTelphone = quoteTelphone;
    }

    public String getPicsourceStatus() {
		return picsourceStatus;
	}

	public void setPicsourceStatus(String picsourceStatus) {
		this.picsourceStatus = picsourceStatus;
	}

	public List<ShopOrderListbean> getShippingList() {
		return shippingList;
	}

	public void setShippingList(List<ShopOrderListbean> shippingList) {
		this.shippingList = shippingList;
	}

	public String getInquiryName() {
		return inquiryName;
	}

	public void setInquiryName(String inquiryName) {
		this.inquiryName = inquiryName;
	}

	public String getInquiryArea() {
		return inquiryArea;
	}

	public void setInquiryArea(String inquiryArea) {
		this.inquiryArea = inquiryArea;
	}

	public String getInquiryCreateDate() {
		return inquiryCreateDate;
	}

	public void setInquiryCreateDate(String inquiryCreateDate) {
		this.inquiryCreateDate = inquiryCreateDate;
	}

	public String getInquiryEndDate() {
		return inquiryEndDate;
	}

	public void setInquiryEndDate(String inquiryEndDate) {
		this.inquiryEndDate = inquiryEndDate;
	}

	public String getQuoteName() {
		return quoteName;
	}

	public void setQuoteName(String quoteName) {
		this.quoteName = quoteName;
	}

	public String getQuoteArea() {
		return quoteArea;
	}

	public void setQuoteArea(String quoteArea) {
		this.quoteArea = quoteArea;
	}

	public String getGoodsTotalAmount() {
		return goodsTotalAmount;
	}

	public void setGoodsTotalAmount(String goodsTotalAmount) {
		this.goodsTotalAmount = goodsTotalAmount;
	}

	public List<GoodsOfSource> getGoodList() {
		return goodList;
	}

	public void setGoodList(List<GoodsOfSource> goodList) {
		this.goodList = goodList;
	}

	public String getQuotationStatus() {
		return quotationStatus;
	}

	public void setQuotationStatus(String quotationStatus) {
		this.quotationStatus = quotationStatus;
	}

	public String getImId() {
		return imId;
	}

	public void setImId(String imId) {
		this.imId = imId;
	}

	public String getSurplusTime() {
		return surplusTime;
	}

	public void setSurplusTime(String surplusTime) {
		this.surplusTime = surplusTime;
	}

	/**
	 * Because this inner class is not static, code creating one needs an outer instance, written
	 * outer.new GoodsOfSource().
	 */
	public class GoodsOfSource implements Serializable {
		String goodsId;// 货物id
		String amount;
		String price;// 价格
		String goodsName;// 货物名称
		/**
		 * Quantity, amount and price are all strings, so any arithmetic on a line must parse them
		 * first.
		 */
		String num;// 货物数量
		String skuId;
		String goodsPic;
		/**
		 * A list of description strings for the SKU; it stays null until set.
		 */
		List<String> skuDesc;
		/**
		 * Package-private fields above have no access modifier, so code in com.brarirex.bean can read
		 * them directly, bypassing these accessors.
		 */
		private String quotationbillId_b;
		/**
		 * The three private fields below can be reached only through their getters and setters.
		 */
		private String gsUnitName;
		private String default_pic;

		public String getDefault_pic() {
			return default_pic;
		}

		public void setDefault_pic(String default_pic) {
			this.default_pic = default_pic;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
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

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getSkuId() {
			return skuId;
		}

		public void setSkuId(String skuId) {
			this.skuId = skuId;
		}

		public String getGoodsPic() {
			return goodsPic;
		}

		public void setGoodsPic(String goodsPic) {
			this.goodsPic = goodsPic;
		}

		public List<String> getSkuDesc() {
			return skuDesc;
		}

		public void setSkuDesc(List<String> skuDesc) {
			this.skuDesc = skuDesc;
		}

		public String getQuotationbillId_b() {
			return quotationbillId_b;
		}

		public void setQuotationbillId_b(String quotationbillId_b) {
			this.quotationbillId_b = quotationbillId_b;
		}

		public String getGsUnitName() {
			return gsUnitName;
		}

		public void setGsUnitName(String gsUnitName) {
			this.gsUnitName = gsUnitName;
		}

	}

}
