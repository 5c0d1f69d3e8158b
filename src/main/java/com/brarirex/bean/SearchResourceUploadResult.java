/*
 * Extends JsonResult with a list of SearchResourceUpload entries, reached through getRetData and
 * setRetData although the field is named retDatas.
 */
package com.brarirex.bean;

import java.util.List;

public class SearchResourceUploadResult extends JsonResult
{
	private List<SearchResourceUpload> retDatas;

	public List<SearchResourceUpload> getRetData()
	{
		return retDatas;
	}

	public void setRetData(List<SearchResourceUpload> retDatas)
	{
		this.retDatas = retDatas;
	}
}
