/*
 * Extends JsonResult with a single SourceSearchBean payload held in retDatas, read and written
 * through plain accessors.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * 供应搜索结果数据
 */
public class SourceSearchResultBean extends JsonResult implements Serializable {
	private SourceSearchBean retDatas;

	public SourceSearchBean getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(SourceSearchBean retDatas) {
		this.retDatas = retDatas;
	}

}
