/*
 * One goods line of a seller's quote: goods and SKU ids, SKU description strings, quantities, unit
 * name, price as text, the id of the quotation line it belongs to, and a commit flag. It only
 * holds values. Every field has a plain getter and setter, and nothing is checked or derived here.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * One goods line of a quote being filled in by the seller.
 */
public class CommitQuoteBean {

	private String goodsTitle;
	private String goodsName;
	private String goodsId;
	private String skuId;
	/**
	 * A list of description strings rather than one joined text.
	 */
	private List<String> skuDesc;
	/**
	 * goodsNum and purQuantity are separate counts, and nothing here keeps them in step.
	 */
	private int goodsNum;
	/**
	 * The price is held as a String, so parsing and formatting are left to the code that reads it.
	 */
	private String goodsPrice;
	private String gsUnitName;
	private int purQuantity;
	private String quotationBId;
	/**
	 * Defaults to false until setCommit is called.
	 */
	private boolean commit;

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public List<String> getSkuDesc() {
		return skuDesc;
	}

	public void setSkuDesc(List<String> skuDesc) {
		this.skuDesc = skuDesc;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGsUnitName() {
		return gsUnitName;
	}

	public void setGsUnitName(String gsUnitName) {
		this.gsUnitName = gsUnitName;
	}

	public int getPurQuantity() {
		return purQuantity;
	}

	public void setPurQuantity(int purQuantity) {
		this.purQuantity = purQuantity;
	}

	public String getQuotationBId() {
		return quotationBId;
	}

	public void setQuotationBId(String quotationBId) {
		this.quotationBId = quotationBId;
	}

	public boolean isCommit() {
		return commit;
	}

	public void setCommit(boolean commit) {
		this.commit = commit;
	}
}
