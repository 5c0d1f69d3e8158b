/*
 * LitePal-backed lowest category record with a mktCatId, name and code, a link up to its
 * CategorySecondBean, and a children list of Object.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CategroyThirdBean extends DataSupport implements Serializable {

	private String mktCatId;
	private String mktCatName;

	private String mktCatCode;

	/**
	 * The reference that gives CategorySecondBean's query its categorysecondbean_id column to
	 * match.
	 */
	private CategorySecondBean categorySecondBean;

	public String getMktCatId() {
		return mktCatId;
	}

	public void setMktCatId(String mktCatId) {
		this.mktCatId = mktCatId;
	}

	public String getMktCatName() {
		return mktCatName;
	}

	public void setMktCatName(String mktCatName) {
		this.mktCatName = mktCatName;
	}

	/**
	 * Unlike the two higher levels, this list starts null and setChildren replaces it instead of
	 * appending.
	 */
	private List<Object> children;

	public List<Object> getChildren() {
		return children;
	}

	public void setChildren(List<Object> children) {
		this.children = children;
	}

	public CategorySecondBean getCategorySecondBean() {
		return categorySecondBean;
	}

	public void setCategorySecondBean(CategorySecondBean categorySecondBean) {
		this.categorySecondBean = categorySecondBean;
	}

	public String getMktCatCode() {
		return mktCatCode;
	}

	public void setMktCatCode(String mktCatCode) {
		this.mktCatCode = mktCatCode;
	}

}
