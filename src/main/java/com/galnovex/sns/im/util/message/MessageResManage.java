package com.galnovex.sns.im.util.message;

/**
 * 资源下载进度中的状态值
 */
public class MessageResManage {

	/** 未下载，等待中 */
	public static final int PENDING = -1;

	/** 下载中 */
	public static final int DOWNING = -2;
}
