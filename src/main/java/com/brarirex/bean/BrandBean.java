/*
 * Plain record of one brand, with an id, code, name, audit state and enable and seal marks, all
 * held as Strings and exposed through getters and setters.
 */
package com.brarirex.bean;

public class BrandBean {

	// "brandId": 13805395, //: 品牌
	// "brandcode": "理想(Ideal)", // 品牌编码
	// "brandname": "理想(Ideal)", // 品牌名称
	// "auditState": "T", // 审核状态。审核状态（P: 待审核,T: 已审核）
	// "enableMark": true, // 是否开启（T: 启用,F: 停用）
	// "sealmark": false // 是否封存（T: 封存,F: 解封）

	private String brandId;
	private String brandcode;

	private String brandname;

	/**
	 * Stored as given; nothing here checks it against the P or T values listed above.
	 */
	private String auditState;

	/**
	 * Held as a String although the sample above shows a boolean, so callers check it as text;
	 * sealmark is held the same way.
	 */
	private String enableMark;
	private String sealmark;

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandcode() {
		return brandcode;
	}

	public void setBrandcode(String brandcode) {
		this.brandcode = brandcode;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getEnableMark() {
		return enableMark;
	}

	public void setEnableMark(String enableMark) {
		this.enableMark = enableMark;
	}

	public String getSealmark() {
		return sealmark;
	}

	public void setSealmark(String sealmark) {
		this.sealmark = sealmark;
	}

}
