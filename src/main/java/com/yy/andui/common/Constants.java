package com.yy.andui.common;

/**
 * 常量域
 *
 */
public class Constants {

	//正常显示点
	public static final int POINT_STATE_NORMAL = 0;
	//触控状态点
	public static final int POINT_STATE_SELECTED = 1;
	//触控错误状态
	public static final int POINT_STATE_WRONG = 2;

}
