/*
 * Carries one sourcing request: title and text fields, area ids and names, the uploaded pictures
 * and the designated suppliers, each kept exactly as set, with no validation.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * Sourcing (picture search) request.
 */
public class SourceSearchBean {

	private String title;
	/**
	 * priceEnd is a string, so no date parsing or range check happens here.
	 */
	private String priceEnd;
	private String addedInstructions;
	private String purchaseGc;
	private String contactName;
	/**
	 * provinceCity, provinceCityName, provinceId, cityId and picScope have getters only, so
	 * outside this class they can be filled only by reflection; districtId alone of the area
	 * fields has a setter.
	 */
	private String provinceCity;
	private String provinceCityName;
	private String provinceId;
	private String cityId;
	private String districtId;
	private String picScope;
	/**
	 * The getter hands out this list object itself, so a caller's additions or removals show up
	 * here.
	 */
	private List<SearchResourceUpload> reqpicatt;
	/**
	 * setSuppliers stores the caller's list reference, not a copy, so later changes to that list
	 * change this request.
	 */
	private List<SupplierBean> suppliers;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPriceEnd() {
		return priceEnd;
	}

	public void setPriceEnd(String priceEnd) {
		this.priceEnd = priceEnd;
	}

	public String getAddedInstructions() {
		return addedInstructions;
	}

	public void setAddedInstructions(String addedInstructions) {
		this.addedInstructions = addedInstructions;
	}

	public String getPurchaseGc() {
		return purchaseGc;
	}

	public void setPurchaseGc(String purchaseGc) {
		this.purchaseGc = purchaseGc;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getProvinceCity() {
		return provinceCity;
	}

	public String getProvinceCityName() {
		return provinceCityName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getPicScope() {
		return picScope;
	}

	public List<SearchResourceUpload> getReqpicatt() {
		return reqpicatt;
	}

	public List<SupplierBean> getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(List<SupplierBean> suppliers) {
		this.suppliers = suppliers;
	}
}
