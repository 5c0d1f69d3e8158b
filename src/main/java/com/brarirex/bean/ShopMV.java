/*
 * Represents a cart shop saved through LitePal, carrying shop id, name, check and validity flags,
 * a message and its GoodsMV list. getGoodsMVs queries the stored goods whose shopmv_id equals this
 * shop's id and appends them to the list in memory. getGoodsList only returns that list and never
 * queries.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * Cart shop (LitePal) with its goods.
 */
public class ShopMV extends DataSupport implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String shopId;
	private String shopName;
	private boolean checked;
	/**
	 * The getter is named isIsinValid; keep that name when adding callers.
	 */
	private boolean isinValid;
	private String message;
	/**
	 * Starts as an empty ArrayList, so getGoodsList returns null only after setGoodsList(null).
	 */
	private List<GoodsMV> goodsList = new ArrayList<GoodsMV>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isIsinValid() {
		return isinValid;
	}

	public void setIsinValid(boolean isinValid) {
		this.isinValid = isinValid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<GoodsMV> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsMV> goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * Loads the goods stored under this shop's id, appends them to goodsList (a second call adds
	 * duplicates) and returns the loaded rows.
	 */
	public List<GoodsMV> getGoodsMVs() {
		// The query uses the int id. An unsaved shop still has id 0, and the query then matches
		// stored goods whose shopmv_id is 0.
		List<GoodsMV> goodsMVs = DataSupport.where("shopmv_id = ?", String.valueOf(id)).find(GoodsMV.class);
		goodsList.addAll(goodsMVs);
		return goodsMVs;
	}
}
