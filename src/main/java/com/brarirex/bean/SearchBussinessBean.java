/*
 * Holds one business opportunity row for the search and nearby lists. It has a user id, a quoted
 * flag with a quote id, an int type, and display strings for title, remaining time, counts, shop,
 * categories and buyer level. Only userId and shopName have setters.
 */
package com.brarirex.bean;

/**
 * A business opportunity (inquiry / sourcing) of the search and nearby lists.
 */
public class SearchBussinessBean {

	private String userId;
	/**
	 * Defaults to false and has no setter, so the shown code never changes it.
	 */
	private boolean hasQuoted;
	/**
	 * An int that defaults to 0 when absent; no range is enforced here.
	 */
	private int opsType;
	private String opsId;
	private String quotedId;
	private String opsTitle;
	/**
	 * The remaining time and the counts are Strings, shown as given and never parsed here.
	 */
	private String restTime;
	private String offCount;
	private String shopName;
	private String cateNames;
	private String buyCateCount;
	private String buyerLevel;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isHasQuoted() {
		return hasQuoted;
	}

	public int getOpsType() {
		return opsType;
	}

	public String getOpsId() {
		return opsId;
	}

	public String getQuotedId() {
		return quotedId;
	}

	public String getOpsTitle() {
		return opsTitle;
	}

	public String getRestTime() {
		return restTime;
	}

	public String getOffCount() {
		return offCount;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getCateNames() {
		return cateNames;
	}

	public String getBuyCateCount() {
		return buyCateCount;
	}

	public String getBuyerLevel() {
		return buyerLevel;
	}
}
