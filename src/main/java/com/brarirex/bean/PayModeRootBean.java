/*
 * Adds a retDatas list of PayModeBean to what JsonResult carries; the list is null until set.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * Pay way list response.
 */
public class PayModeRootBean extends JsonResult {

	private List<PayModeBean> retDatas;

	public List<PayModeBean> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<PayModeBean> retDatas) {
		this.retDatas = retDatas;
	}
}
