/*
 * Holds one eagerly created, process-wide list of field names; the setter stores the caller's list
 * itself, so later edits to that list show through.
 */
package com.galnovex.sns.im.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料中允许展示的字段（由服务器返回的名片可用字段决定）
 */
public class UserFilter {

	private static UserFilter instance = new UserFilter();

	private List<String> allowShowFeilds = new ArrayList<String>();

	private UserFilter() {
	}

	public static UserFilter getInstance() {
		return instance;
	}

	public void setAllowShowFeilds(List<String> allowShowFeilds) {
		this.allowShowFeilds = allowShowFeilds;
	}
}
