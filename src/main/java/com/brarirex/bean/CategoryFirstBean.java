/*
 * LitePal-backed top category record that also keeps its CategorySecondBean children in memory.
 * getCategorySeconds loads those children from the database by this row's id and appends them;
 * setChildren appends too, so the children list only grows.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

//具体 产品分类
public class CategoryFirstBean extends DataSupport implements Serializable {

	// 三级分类

	/**
	 * id
	 */
	private int id;
	private String mktCatIconUrl;

	private String mktCatId;
	private String mktCatName;

	private String mktCatCode;

	private List<CategorySecondBean> children = new ArrayList<CategorySecondBean>();

	public void getCategorySeconds() {
		// Matches rows whose categoryfirstbean_id equals id, e.g. id 5 queries with "5"; an
		// instance never saved or loaded keeps id 0, and repeated calls add the same rows again.
		children.addAll(DataSupport.where("categoryfirstbean_id = ?", String.valueOf(id))
				.find(CategorySecondBean.class));
	}

	public String getMktCatIconUrl() {
		return mktCatIconUrl;
	}

	public void setMktCatIconUrl(String mktCatIconUrl) {
		this.mktCatIconUrl = mktCatIconUrl;
	}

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

	public List<CategorySecondBean> getChildren() {
		return children;
	}

	public void setChildren(List<CategorySecondBean> children) {
		this.children.addAll(children);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMktCatCode() {
		return mktCatCode;
	}

	public void setMktCatCode(String mktCatCode) {
		this.mktCatCode = mktCatCode;
	}

}
