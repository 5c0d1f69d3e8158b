/*
 * LitePal-backed middle category record: it points up to a CategoryFirstBean, keeps
 * CategroyThirdBean children in a list and carries a set of Integer selections. getCategoryThirds
 * fills children from the database by this row's id, and setChildren appends to them, so neither
 * replaces what is already there.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class CategorySecondBean extends DataSupport implements Serializable {

	// 三级分类
	/**
	 * id
	 */
	private int id;

	private String mktCatId;

	private String mktCatName;

	private String mktCatCode;

	private CategoryFirstBean categoryFirstBean;

	/**
	 * Null until setSelectedList runs, and the setter stores the caller's set as is, so edits to
	 * it show here.
	 */
	private Set<Integer> SelectedList;

	private List<CategroyThirdBean> children = new ArrayList<>();

	public void getCategoryThirds() {
		// Appends rows whose categorysecondbean_id equals id; calling twice lists each row twice.
		children.addAll(DataSupport.where("categorysecondbean_id = ?", String.valueOf(id))
				.find(CategroyThirdBean.class));
	}

	public String getMktCatName() {
		return mktCatName;
	}

	public void setMktCatName(String mktCatName) {
		this.mktCatName = mktCatName;
	}

	public String getMktCatId() {
		return mktCatId;
	}

	public void setMktCatId(String mktCatId) {
		this.mktCatId = mktCatId;
	}

	public List<CategroyThirdBean> getChildren() {
		return children;
	}

	public void setChildren(List<CategroyThirdBean> children) {
		this.children.addAll(children);
	}

	public Set<Integer> getSelectedList() {
		return SelectedList;
	}

	public void setSelectedList(Set<Integer> selectedList) {
		this.SelectedList = selectedList;
	}

	public CategoryFirstBean getCategoryFirstBean() {
		return categoryFirstBean;
	}

	public void setCategoryFirstBean(CategoryFirstBean categoryFirstBean) {
		this.categoryFirstBean = categoryFirstBean;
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
