/*
 * Represents one shopping-cart SKU entry. It extends DataSupport, so LitePal can persist it, and
 * it can also be passed around as a Serializable object. It carries the cart item id, selection
 * state, a GoodsMV reference, stock, unit price, quantity, validity and purchase-limit flags, and
 * a list of description strings. Accessors pass values through, except setSkuDesc, which appends.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 购物车SKU条目
 */

public class SkuMV extends DataSupport implements Serializable {

	private static final long serialVersionUID = 8720577361776519818L;
	/**
	 * LitePal uses a field named id as the table's generated primary key.
	 */
	private int id;
	private String cartItemId;// 购物车条目id
	private boolean checkState;

	private GoodsMV goodsmv;
	private String skuId;
	private String skuNames; // 规格显示
	private int inventoryActual;
	private double unitPrice;
	private int num;
	/**
	 * A boxed Boolean, so it is null until set. Unboxing it in a condition before then throws
	 * NullPointerException.
	 */
	private Boolean isAgreementPrice;// 是否协议价
	private boolean isValid;
	private int mop_flag; // 限制购买量标识
	private String name;
	private List<String> skuDesc = new ArrayList<String>();
	private String expectDate = null;

	public String getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(String expectDate) {
		this.expectDate = expectDate;
	}

	/**
	 * setValid and setIsValid both write the same isValid field, and isValid() and getIsValid()
	 * both read it.
	 */
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCartItemId(String cartItemId) {
		this.cartItemId = cartItemId;
	}

	public String getCartItemId() {
		return cartItemId;
	}

	public boolean isCheckState() {
		return checkState;
	}

	public void setCheckState(boolean checkState) {
		this.checkState = checkState;
	}

	public void setInventoryActual(int inventoryActual) {
		this.inventoryActual = inventoryActual;
	}

	public int getInventoryActual() {
		return inventoryActual;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Adds to the existing list instead of replacing it. Two calls with [a] and then [b] leave [a,
	 * b], and a null argument throws NullPointerException from addAll.
	 */
	public void setSkuDesc(List<String> skuDesc) {
		this.skuDesc.addAll(skuDesc);
	}

	/**
	 * Returns the internal list itself, so any change the caller makes to it changes this object.
	 */
	public List<String> getSkuDesc() {
		return skuDesc;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public GoodsMV getGoodsmv() {
		return goodsmv;
	}

	public void setGoodsmv(GoodsMV goodsmv) {
		this.goodsmv = goodsmv;
	}

	public void setIsValid(boolean isValid) {
		this.isValid = isValid;
	}

	public boolean getIsValid() {
		return isValid;
	}

	public int getMop_flag() {
		return mop_flag;
	}

	public void setMop_flag(int mop_flag) {
		this.mop_flag = mop_flag;
	}

	public String getSkuNames() {
		return skuNames;
	}

	public void setSkuNames(String skuNames) {
		this.skuNames = skuNames;
	}

	public Boolean getIsAgreementPrice() {
		return isAgreementPrice;
	}

	public void setIsAgreementPrice(Boolean isAgreementPrice) {
		this.isAgreementPrice = isAgreementPrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
