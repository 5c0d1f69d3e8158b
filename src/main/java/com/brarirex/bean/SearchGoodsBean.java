/*
 * Describes one goods or SKU entry with identifiers, name, picture, unit, a text market price, a
 * stock figure and a list of description strings. It implements Serializable and does not extend
 * JsonResult, so it is an element placed inside other objects rather than a result by itself, and
 * every accessor just stores or returns its field.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class SearchGoodsBean implements Serializable
{

	private String goodsId;

	private String gsName;

	private String skuCode;

	private String skuUnit;

	private String skuId;

	private String unitPrice;// 市场价

	private String gsPic;

	/**
	 * Kept by reference, so later changes to the caller's list show up in the bean; null until
	 * set.
	 */
	private List<String> skuDesc;

	/**
	 * The snake_case accessors getSeller_group_flag and setSeller_group_flag give a bean property
	 * named seller_group_flag, so renaming them changes that property's name.
	 */
	private String seller_group_flag;
	
	private String inventoryActual;
	
	public String getInventoryActual() {
		return inventoryActual;
	}

	public void setInventoryActual(String inventoryActual) {
		this.inventoryActual = inventoryActual;
	}

	public String getSeller_group_flag()
	{
		return seller_group_flag;
	}

	public void setSeller_group_flag(String seller_group_flag)
	{
		this.seller_group_flag = seller_group_flag;
	}

	public String getGoodsId()
	{
		return goodsId;
	}

	public void setGoodsId(String goodsId)
	{
		this.goodsId = goodsId;
	}

	public String getGsName()
	{
		return gsName;
	}

	public void setGsName(String gsName)
	{
		this.gsName = gsName;
	}

	public String getGsPic()
	{
		return gsPic;
	}

	public void setGsPic(String gsPic)
	{
		this.gsPic = gsPic;
	}

	public String getSkuCode()
	{
		return skuCode;
	}

	public void setSkuCode(String skuCode)
	{
		this.skuCode = skuCode;
	}

	public List<String> getSkuDesc()
	{
		return skuDesc;
	}

	public void setSkuDesc(List<String> skuDesc)
	{
		this.skuDesc = skuDesc;
	}

	public String getSkuId()
	{
		return skuId;
	}

	public void setSkuId(String skuId)
	{
		this.skuId = skuId;
	}

	public String getUnitPrice()
	{
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice)
	{
		this.unitPrice = unitPrice;
	}

	public String getSkuUnit()
	{
		return skuUnit;
	}

	public void setSkuUnit(String skuUnit)
	{
		this.skuUnit = skuUnit;
	}

}
