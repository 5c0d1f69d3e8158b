package com.brarirex.bean;

/**
 * Goods row of a product search result.
 */
public class GoodsGBean {

	private String goodsId;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
